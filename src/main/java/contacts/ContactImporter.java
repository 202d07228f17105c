package contacts;

import android.accounts.Account;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.gallatro.zclone.R;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.ProgressReporter;

/**
 * The vCard import side: an importer holds the account that new contacts go to and a cancel flag;
 * a progress listener holds the reporter to tell and a one-element array with the count imported
 * so far, which the restore reads at the end. Kind 26 is the binding of layout_title_bar (root, back
 * button, title text), made by {@link #bind(View)}.
 */
public final class ContactImporter {
    public final int kind;
    public Object account;
    public Object canceled;
    public Object progressReporter;
    public Object importedCount;
    public Object root;
    public Object backButton;
    public Object titleText;

    public ContactImporter(Account account) {
        this.kind = 0;
        this.account = account;
        this.canceled = new AtomicBoolean(false);
    }

    public ContactImporter(ProgressReporter progressReporter, int kind, int[] importedCount) {
        this.kind = kind;
        this.progressReporter = progressReporter;
        this.importedCount = importedCount;
    }

    public ContactImporter(ConstraintLayout root, FrameLayout backButton, TextView titleText, int kind) {
        this.kind = kind;
        this.root = root;
        this.backButton = backButton;
        this.titleText = titleText;
    }

    /** Binds an included layout_title_bar: its back button (back_view) and its title (title_text). */
    public static ContactImporter bind(View rootView) {
        int id = R.id.back_view;
        FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                return new ContactImporter((ConstraintLayout) rootView, backButton, titleText, 26);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** Tells that the import could not be read or written through. */
    public static void notifyFailed() {
        Log.e("CloneRestore-ContactRestore", "Importer 回调: onFailed (导入失败)");
    }
}
