// Stand-in for com.android.vcard.VCardEntryCommitter (AOSP vCard library, not served by Maven): a small working replacement.
package s2;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.provider.ContactsContract;
import android.util.Log;

import java.util.ArrayList;

/** Writes entries into the contacts provider, twenty entries to a batch. */
public class w_2 implements y_2 {
    private final ContentResolver resolver;
    private ArrayList<ContentProviderOperation> operations = new ArrayList<>();
    private int pendingEntries;

    public w_2(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public void a() {
    }

    /** onEnd: writes what is still pending. */
    @Override
    public void b() {
        apply();
    }

    /** onEntryCreated. */
    @Override
    public void c(v_2 entry) {
        entry.addInsertOperations(operations);
        if (++pendingEntries >= 20) {
            apply();
        }
    }

    private void apply() {
        if (operations.isEmpty()) {
            return;
        }
        try {
            resolver.applyBatch(ContactsContract.AUTHORITY, operations);
        } catch (Exception e) {
            Log.e("VCardEntryCommitter", "applyBatch failed", e);
        }
        operations = new ArrayList<>();
        pendingEntries = 0;
    }
}
