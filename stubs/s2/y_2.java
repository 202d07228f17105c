// Stand-in for com.android.vcard.VCardEntryHandler (AOSP vCard library, not served by Maven): a small working replacement.
package s2;

public interface y_2 {
    /** onStart: parsing begins. */
    void a();

    /** onEnd: parsing is over. */
    void b();

    /** onEntryCreated: one vCard has been read into an entry. */
    void c(v_2 entry);
}
