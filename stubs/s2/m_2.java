// Stand-in for com.android.vcard.VCardEntry.NameData (AOSP vCard library, not served by Maven): a small working replacement.
package s2;

public class m_2 {
    /** Family name (N, first part). */
    public String a;
    /** Given name. */
    public String b;
    /** Middle name. */
    public String c;
    /** Prefix. */
    public String d;
    /** Suffix. */
    public String e;
    /** Formatted name (FN). */
    public String f;
    /** Display name, worked out by VCardEntry when first asked for. */
    public String k;
}
