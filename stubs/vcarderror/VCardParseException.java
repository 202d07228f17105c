// Stand-in for com.android.vcard.exception.VCardException (AOSP vCard library, not served by Maven): a small working replacement.
package vcarderror;

public class VCardParseException extends Exception {
    public VCardParseException(String message) {
        super(message);
    }
}
