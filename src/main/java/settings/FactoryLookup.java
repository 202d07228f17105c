/*
 * Returns one of two kinds of value from a single zero-argument invoke, chosen by the which code
 * given at construction. Codes 0 to 3 return a factory for one of four fragment types. That
 * factory comes from the value behind the lazy extra when it has one, and otherwise from the owner
 * fragment. Any other code returns a File under the owner Context's application files directory.
 * The owner and extra must match the chosen code, since each branch casts them without checks.
 */
package settings;

import android.content.Context;

import androidx.lifecycle.d1_2;
import androidx.lifecycle.g1_2;

import com.gallatro.zclone.ui.settings.PermissionManageFragment;
import com.gallatro.zclone.ui.transfer.TransferFragment;
import com.gallatro.zclone.ui.transfer.client.ClientFragment;
import com.gallatro.zclone.ui.transfer.progress.ProgressFragment;

import java.io.File;

import ja.a_2;
import ka.j_2;

public final class FactoryLookup extends ka.k_2 implements a_2 {
    /**
     * Codes 0, 1, 2 and 3 select PermissionManageFragment, TransferFragment, ClientFragment and
     * ProgressFragment as the owner type. Every other value selects the file branch.
     */
    public final int which;
    public final Object owner;
    public final Object extra;

    public FactoryLookup(Object owner, int which, Object extra) {
        super(0);
        this.which = which;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (which) {
            case 0:
            case 1:
            case 2:
            case 3: {
                // Prefer the lazily resolved owner's default factory, else fall back to the fragment's own.
                g1_2 backStackEntry = (g1_2) ((v9.b_2) this.extra).getValue();
                // Stays null when the resolved value is not an androidx.lifecycle k_2, which sends
                // control straight to the owner's own e().
                androidx.lifecycle.k_2 backStackOwner = null;
                if (backStackEntry instanceof androidx.lifecycle.k_2) {
                    backStackOwner = (androidx.lifecycle.k_2) backStackEntry;
                }
                if (backStackOwner != null) {
                    d1_2 defaultVmFactory = backStackOwner.e();
                    if (defaultVmFactory != null) {
                        return defaultVmFactory;
                    }
                }
                // Reached when the resolved value is not a k_2 or its e() returned null; the owner
                // is then cast according to which.
                d1_2 nonNullDefaultFactory;
                if (which == 0) {
                    nonNullDefaultFactory = ((PermissionManageFragment) this.owner).e();
                } else if (which == 1) {
                    nonNullDefaultFactory = ((TransferFragment) this.owner).e();
                } else if (which == 2) {
                    nonNullDefaultFactory = ((ClientFragment) this.owner).e();
                } else {
                    nonNullDefaultFactory = ((ProgressFragment) this.owner).e();
                }
                j_2.d((Object) nonNullDefaultFactory, "defaultViewModelProviderFactory");
                return nonNullDefaultFactory;
            }
            default: {
                Context context = (Context) this.owner;
                preferences.PreferenceStore prefsStore = (preferences.PreferenceStore) this.extra;
                prefsStore.getClass();
                // The result is the files directory joined with
                // datastore/app_settings.preferences_pb. Constructing the File only names the path
                // and creates neither the folder nor the file.
                String fileName = "app_settings" + ".preferences_pb";
                j_2.e((Object) fileName, "fileName");
                Context appContext = context.getApplicationContext();
                return new File(appContext.getFilesDir(), "datastore" + '/' + fileName);
            }
        }
    }
}
