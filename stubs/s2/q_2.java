// Stand-in for com.android.vcard.VCardEntry.PhoneData (AOSP vCard library, not served by Maven): a small working replacement.
package s2;

public class q_2 {
    /** The number as written in the vCard. */
    public final String a;
    /** A ContactsContract.CommonDataKinds.Phone TYPE_* value. */
    public final int b;

    public q_2(String number, int type) {
        this.a = number;
        this.b = type;
    }
}
