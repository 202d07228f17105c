// Stand-in for com.android.vcard.VCardParser_V21 (AOSP vCard library, not served by Maven): a small working replacement.
package vcardcore;

public class VCardParserImpl extends parser.VCardParserBase {
    /** vCard 2.1 escapes only the separator: \; stands for ';'. */
    @Override
    protected String unescape(String value) {
        return value.replace("\\;", ";");
    }
}
