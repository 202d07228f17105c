package contacts;

import android.accounts.Account;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.ProgressReporter;

/**
 * The vCard import side: an importer holds the account that new contacts go to and a cancel flag;
 * a progress listener holds the reporter to tell and a one-element array with the count imported
 * so far, which the restore reads at the end.
 */
public final class ContactImporter {
    public final int kind;
    public Object account;
    public Object canceled;
    public Object progressReporter;
    public Object importedCount;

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

    /** Tells that the import could not be read or written through. */
    public static void notifyFailed() {
        Log.e("CloneRestore-ContactRestore", "Importer 回调: onFailed (导入失败)");
    }
}
