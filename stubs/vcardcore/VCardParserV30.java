// Stand-in for com.android.vcard.VCardParser_V30 (AOSP vCard library, not served by Maven): a small working replacement.
package vcardcore;

public class VCardParserV30 extends parser.VCardParserBase {
    /** vCard 3.0 escapes: \n or \N for a line break, and \, \; \\ for the character itself. */
    @Override
    protected String unescape(String value) {
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (ch == '\\' && i + 1 < value.length()) {
                char next = value.charAt(++i);
                out.append(next == 'n' || next == 'N' ? '\n' : next);
            } else {
                out.append(ch);
            }
        }
        return out.toString();
    }
}
