// Stand-in for com.android.vcard.VCardEntry (AOSP vCard library, not served by Maven): a small working replacement.
package s2;

import android.accounts.Account;
import android.content.ContentProviderOperation;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;

/** One contact read from a vCard. */
public class v_2 {
    public final m_2 a = new m_2();
    /** Phone numbers, null while there are none. */
    public ArrayList<q_2> b;
    /** E-mail addresses with their Email TYPE_* values, null while there are none. */
    public ArrayList<Pair<String, Integer>> c;
    /** Photos, null while there are none. */
    public ArrayList<r_2> g;
    public final Account account;

    public v_2(Account account) {
        this.account = account;
    }

    /**
     * getDisplayName: the stored display name, else the formatted name, else the name parts in
     * prefix-given-middle-family-suffix order, else the first phone number, else "".
     */
    public final String c() {
        if (a.k != null) {
            return a.k;
        }
        if (!TextUtils.isEmpty(a.f)) {
            return a.f;
        }
        StringBuilder name = new StringBuilder();
        for (String part : new String[]{a.d, a.b, a.c, a.a, a.e}) {
            if (!TextUtils.isEmpty(part)) {
                if (name.length() > 0) {
                    name.append(' ');
                }
                name.append(part);
            }
        }
        if (name.length() > 0) {
            return name.toString();
        }
        if (b != null && !b.isEmpty()) {
            return b.get(0).a;
        }
        return "";
    }

    /** constructInsertOperations: one raw contact and its name, phone, e-mail and photo rows. */
    public final void addInsertOperations(ArrayList<ContentProviderOperation> operations) {
        int backReference = operations.size();
        operations.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_NAME, account == null ? null : account.name)
                .withValue(RawContacts.ACCOUNT_TYPE, account == null ? null : account.type)
                .build());
        operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                .withValueBackReference(Data.RAW_CONTACT_ID, backReference)
                .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                .withValue(StructuredName.DISPLAY_NAME, c())
                .withValue(StructuredName.FAMILY_NAME, a.a)
                .withValue(StructuredName.GIVEN_NAME, a.b)
                .withValue(StructuredName.MIDDLE_NAME, a.c)
                .withValue(StructuredName.PREFIX, a.d)
                .withValue(StructuredName.SUFFIX, a.e)
                .build());
        if (b != null) {
            for (q_2 phone : b) {
                operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                        .withValueBackReference(Data.RAW_CONTACT_ID, backReference)
                        .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                        .withValue(Phone.NUMBER, phone.a)
                        .withValue(Phone.TYPE, phone.b)
                        .build());
            }
        }
        if (c != null) {
            for (Pair<String, Integer> email : c) {
                operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                        .withValueBackReference(Data.RAW_CONTACT_ID, backReference)
                        .withValue(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE)
                        .withValue(Email.ADDRESS, email.first)
                        .withValue(Email.TYPE, email.second)
                        .build());
            }
        }
        if (g != null) {
            for (r_2 photo : g) {
                operations.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                        .withValueBackReference(Data.RAW_CONTACT_ID, backReference)
                        .withValue(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE)
                        .withValue(Photo.PHOTO, photo.c)
                        .build());
            }
        }
    }
}
