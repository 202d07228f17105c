// Stand-in for com.android.vcard.VCardComposer (AOSP vCard library, not served by Maven): a small working replacement (vCard 2.1 with N, FN, TEL, EMAIL).
package vcardcore;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.RawContactsEntity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VCardComposer {
    private final ContentResolver resolver;
    private Uri entityUri;
    /** The contact ids still to compose; null until init succeeds and after terminate. */
    public Iterator<Long> entryIterator;
    public boolean terminated;

    public VCardComposer(Context context) {
        this.resolver = context.getContentResolver();
    }

    /**
     * Selects the contacts to export: those of ContactsContract.Contacts that match selection (projection must
     * hold the _id column); each one's data is then read from entityUri (a RawContactsEntity uri). Returns false
     * when nothing matches.
     */
    public boolean init(Uri entityUri, String selection, String[] projection) {
        this.entityUri = entityUri;
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, projection, selection, null, null)) {
            if (cursor == null) {
                return false;
            }
            int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(idColumn));
            }
        }
        if (ids.isEmpty()) {
            return false;
        }
        this.entryIterator = ids.iterator();
        return true;
    }

    /** The vCard of the next contact, or null when it has no data rows. */
    public String createOneEntry() {
        if (entryIterator == null || !entryIterator.hasNext()) {
            Log.w("VCardComposer", "This object is not ready yet.");
            return null;
        }
        long contactId = entryIterator.next();
        StringBuilder name = null;
        String displayName = null;
        StringBuilder lines = new StringBuilder();
        boolean any = false;
        try (Cursor cursor = resolver.query(entityUri, null, RawContactsEntity.CONTACT_ID + "=?",
                new String[]{String.valueOf(contactId)}, null)) {
            if (cursor == null) {
                return null;
            }
            while (cursor.moveToNext()) {
                String mime = string(cursor, RawContactsEntity.MIMETYPE);
                if (StructuredName.CONTENT_ITEM_TYPE.equals(mime) && name == null) {
                    name = new StringBuilder();
                    name.append(escape(string(cursor, StructuredName.FAMILY_NAME))).append(';')
                            .append(escape(string(cursor, StructuredName.GIVEN_NAME))).append(';')
                            .append(escape(string(cursor, StructuredName.MIDDLE_NAME))).append(';')
                            .append(escape(string(cursor, StructuredName.PREFIX))).append(';')
                            .append(escape(string(cursor, StructuredName.SUFFIX)));
                    displayName = string(cursor, StructuredName.DISPLAY_NAME);
                    any = true;
                } else if (Phone.CONTENT_ITEM_TYPE.equals(mime)) {
                    String number = string(cursor, Phone.NUMBER);
                    if (number != null && !number.isEmpty()) {
                        lines.append("TEL;").append(phoneType(integer(cursor, Phone.TYPE))).append(':')
                                .append(number).append("\r\n");
                        any = true;
                    }
                } else if (Email.CONTENT_ITEM_TYPE.equals(mime)) {
                    String address = string(cursor, Email.ADDRESS);
                    if (address != null && !address.isEmpty()) {
                        lines.append("EMAIL;INTERNET:").append(address).append("\r\n");
                        any = true;
                    }
                }
            }
        }
        if (!any) {
            return null;
        }
        StringBuilder card = new StringBuilder("BEGIN:VCARD\r\nVERSION:2.1\r\n");
        card.append("N:").append(name == null ? ";;;;" : name).append("\r\n");
        card.append("FN:").append(escape(displayName)).append("\r\n");
        card.append(lines);
        card.append("END:VCARD\r\n");
        return card.toString();
    }

    public void terminate() {
        entryIterator = null;
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static int integer(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
    }

    /** vCard 2.1 escapes only the separator. */
    private static String escape(String value) {
        return value == null ? "" : value.replace(";", "\\;");
    }

    private static String phoneType(int type) {
        switch (type) {
            case Phone.TYPE_MOBILE:
                return "CELL";
            case Phone.TYPE_WORK:
                return "WORK";
            case Phone.TYPE_FAX_WORK:
                return "WORK;FAX";
            case Phone.TYPE_FAX_HOME:
                return "HOME;FAX";
            case Phone.TYPE_PAGER:
                return "PAGER";
            case Phone.TYPE_MAIN:
                return "MAIN";
            case Phone.TYPE_OTHER:
                return "OTHER";
            default:
                return "HOME";
        }
    }
}
