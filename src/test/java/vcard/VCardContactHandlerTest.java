package vcard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.media2.CloneDataHelper;
import contacts.ContactImporter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vcardcore.ContentResolverAdapter;
import vcardcore.VCardImportSession;
import vcardcore.VCardParserImpl;
import vcardcore.VCardParserV30;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VCardContactHandlerTest {
    /** Stands in for the system contacts provider: keeps the inserted rows; a contact is a raw contact, of its id. */
    public static class ContactsProvider extends ContentProvider {
        final List<ContentValues> rawContacts = new ArrayList<>();
        final List<ContentValues> data = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> table = uri.getPath().startsWith("/raw_contacts") ? rawContacts : data;
            table.add(values);
            return ContentUris.withAppendedId(uri, table.size());
        }

        @Override public boolean onCreate() { return true; }
        /** The contacts, or one contact's data rows (RawContactsEntity, the contact's id in the arguments). */
        @Override
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "mimetype", "data1", "data2", "data3", "data4",
                    "data5", "data6"});
            for (int id = 1; id <= rawContacts.size() && u.getPath().equals("/contacts"); id++) {
                cursor.newRow().add("_id", id);
            }
            for (ContentValues row : data) {
                if (u.getPath().equals("/raw_contact_entities")
                        && a[0].equals(row.getAsString(ContactsContract.Data.RAW_CONTACT_ID))) {
                    cursor.addRow(Arrays.stream(cursor.getColumnNames()).map(row::get).toArray());
                }
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private ContactsProvider provider;
    private final List<int[]> progress = new ArrayList<>();
    private final int[] importedCount = new int[1];

    @Before
    public void setUp() {
        provider = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
    }

    private void importVcf(String vcf, VCardImportSession session, parser.VCardParserBase parser, HashSet<String> seen)
            throws Exception {
        ContactImporter importer = new ContactImporter(session.account);
        ContactImporter listener = new ContactImporter((done, total) -> progress.add(new int[]{done, total}), 10, importedCount);
        session.handlers.add(new VCardContactHandler(importer,
                new ContentResolverAdapter(RuntimeEnvironment.getApplication().getContentResolver()), listener, seen));
        parser.addHandler(session);
        parser.parse(new ByteArrayInputStream(vcf.getBytes(StandardCharsets.UTF_8)));
    }

    private List<ContentValues> rows(String mimeType) {
        List<ContentValues> rows = new ArrayList<>();
        for (ContentValues row : provider.data) {
            if (mimeType.equals(row.getAsString(ContactsContract.Data.MIMETYPE))) {
                rows.add(row);
            }
        }
        return rows;
    }

    @Test
    public void newContactsBecomeRawContactsWithNameAndPhoneRows() throws Exception {
        String vcf = "BEGIN:VCARD\r\nVERSION:3.0\r\nN:Lee;Ann;;;\r\nFN:Ann Lee\r\nTEL;TYPE=CELL:(555) 123-4567\r\nEND:VCARD\r\n"
                + "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Bob\r\nTEL;TYPE=WORK:555 0000\r\nEND:VCARD\r\n";
        HashSet<String> seen = new HashSet<>();
        seen.add("Bob_5550000");
        importVcf(vcf, new VCardImportSession(-1073741823, new Account("me", "local")), new VCardParserV30(), seen);

        assertEquals(1, provider.rawContacts.size());
        assertEquals("me", provider.rawContacts.get(0).getAsString(ContactsContract.RawContacts.ACCOUNT_NAME));
        assertEquals("Ann Lee", rows(StructuredName.CONTENT_ITEM_TYPE).get(0).getAsString(StructuredName.DISPLAY_NAME));
        assertEquals("Lee", rows(StructuredName.CONTENT_ITEM_TYPE).get(0).getAsString(StructuredName.FAMILY_NAME));
        ContentValues phone = rows(Phone.CONTENT_ITEM_TYPE).get(0);
        assertEquals("(555) 123-4567", phone.getAsString(Phone.NUMBER));
        assertEquals(Phone.TYPE_MOBILE, (int) phone.getAsInteger(Phone.TYPE));
        assertEquals(1L, (long) phone.getAsLong(ContactsContract.Data.RAW_CONTACT_ID));
        // progress after every parsed entry, the skipped one too, with an unknown total
        assertEquals(2, progress.size());
        assertArrayEquals(new int[]{1, -1}, progress.get(1));
        assertEquals(1, importedCount[0]);
        assertEquals(true, seen.contains("Ann Lee_5551234567"));
    }

    @Test
    public void aRestoredContactKeepsItsEmailAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File vcf = new File(app.getFilesDir(), "clone_contact_v30_1.vcf");
        Files.writeString(vcf.toPath(), "BEGIN:VCARD\r\nVERSION:2.1\r\nN:Lee;Ann;;;\r\nFN:Ann Lee\r\n"
                + "TEL;CELL:5550101\r\nEMAIL;INTERNET:ann@example.com\r\nEND:VCARD\r\n");
        assertEquals(1, CloneDataHelper.restoreContacts(app, vcf.getPath(), (done, total) -> { }));
        assertEquals("ann@example.com", rows(Email.CONTENT_ITEM_TYPE).get(0).getAsString(Email.ADDRESS));
    }

    @Test
    public void aRepeatInTheSameFileIsSkippedAndTheNameComesFromItsParts() throws Exception {
        // vCard 2.1 with a quoted-printable UTF-8 name and no FN: the name parts give the display name
        String card = "BEGIN:VCARD\nVERSION:2.1\nN;CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE:=E7=8E=8B;=E5=B0=8F=E6=98=8E;;;\n"
                + "TEL;CELL:138-0000-1111\nEND:VCARD\n";
        importVcf(card + card, new VCardImportSession(-1073741824, null), new VCardParserImpl(), new HashSet<>());

        assertEquals(1, provider.rawContacts.size());
        assertEquals("小明 王", rows(StructuredName.CONTENT_ITEM_TYPE).get(0).getAsString(StructuredName.DISPLAY_NAME));
        assertEquals(1, importedCount[0]);
    }
}
