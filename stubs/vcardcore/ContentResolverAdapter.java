// Stand-in for com.android.vcard.VCardEntryCommitter (AOSP vCard library, not served by Maven): the same class as s2.w_2.
package vcardcore;

import android.content.ContentResolver;

public class ContentResolverAdapter extends s2.w_2 {
    public ContentResolverAdapter(ContentResolver resolver) {
        super(resolver);
    }
}
