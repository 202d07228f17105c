// Stand-in for com.android.vcard.VCardEntry.PhotoData (AOSP vCard library, not served by Maven): a small working replacement.
package s2;

public class r_2 {
    /** Image format named by the vCard, such as JPEG; may be null. */
    public final String a;
    /** The image bytes. */
    public final byte[] c;

    public r_2(String format, byte[] bytes) {
        this.a = format;
        this.c = bytes;
    }
}
