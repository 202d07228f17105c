// Stand-in for com.android.vcard.VCardEntryConstructor (AOSP vCard library, not served by Maven): a small working replacement.
package vcardcore;

import android.accounts.Account;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import s2.q_2;
import s2.r_2;
import s2.v_2;
import s2.y_2;

/** Builds one entry per vCard from the parser's properties and hands each to the handlers. */
public class VCardImportSession {
    public final int vcardType;
    public final Account account;
    public final List<y_2> handlers = new ArrayList<>();
    private v_2 current;

    public VCardImportSession(int vcardType, Account account) {
        this.vcardType = vcardType;
        this.account = account;
    }

    public void onStart() {
        for (y_2 handler : handlers) {
            handler.a();
        }
    }

    public void onEnd() {
        for (y_2 handler : handlers) {
            handler.b();
        }
    }

    public void onEntryStarted() {
        current = new v_2(account);
    }

    public void onEntryEnded() {
        v_2 entry = current;
        current = null;
        for (y_2 handler : handlers) {
            handler.c(entry);
        }
    }

    /**
     * One property of the current vCard: values are its ';'-separated parts, already unescaped;
     * bytes is set for base64 values.
     */
    public void onProperty(String name, Map<String, List<String>> params, List<String> values, byte[] bytes) {
        String first = values.isEmpty() ? "" : values.get(0);
        switch (name) {
            case "N":
                current.a.a = part(values, 0);
                current.a.b = part(values, 1);
                current.a.c = part(values, 2);
                current.a.d = part(values, 3);
                current.a.e = part(values, 4);
                break;
            case "FN":
                current.a.f = first;
                break;
            case "TEL":
                if (current.b == null) {
                    current.b = new ArrayList<>();
                }
                current.b.add(new q_2(String.join(";", values), phoneType(params.get("TYPE"))));
                break;
            case "EMAIL":
                if (current.c == null) {
                    current.c = new ArrayList<>();
                }
                current.c.add(new Pair<>(first, emailType(params.get("TYPE"))));
                break;
            case "PHOTO":
                if (bytes != null) {
                    if (current.g == null) {
                        current.g = new ArrayList<>();
                    }
                    List<String> types = params.get("TYPE");
                    current.g.add(new r_2(types == null ? null : types.get(0), bytes));
                }
                break;
            default:
                break;
        }
    }

    private static String part(List<String> values, int index) {
        return index < values.size() && !values.get(index).isEmpty() ? values.get(index) : null;
    }

    /** HOME, WORK and CELL map to their Email types; anything else (such as INTERNET alone) is OTHER. */
    private static int emailType(List<String> types) {
        for (String type : types == null ? List.<String>of() : types) {
            switch (type.toUpperCase(Locale.US)) {
                case "HOME":
                    return Email.TYPE_HOME;
                case "WORK":
                    return Email.TYPE_WORK;
                case "CELL":
                    return Email.TYPE_MOBILE;
                default:
                    break;
            }
        }
        return Email.TYPE_OTHER;
    }

    /** CELL, WORK, FAX, PAGER, MAIN and OTHER map to their Phone types; anything else is HOME. */
    private static int phoneType(List<String> types) {
        if (types == null) {
            return Phone.TYPE_HOME;
        }
        boolean fax = false;
        boolean work = false;
        for (String type : types) {
            switch (type.toUpperCase(Locale.US)) {
                case "CELL":
                    return Phone.TYPE_MOBILE;
                case "PAGER":
                    return Phone.TYPE_PAGER;
                case "MAIN":
                    return Phone.TYPE_MAIN;
                case "OTHER":
                    return Phone.TYPE_OTHER;
                case "FAX":
                    fax = true;
                    break;
                case "WORK":
                    work = true;
                    break;
                default:
                    break;
            }
        }
        if (fax) {
            return work ? Phone.TYPE_FAX_WORK : Phone.TYPE_FAX_HOME;
        }
        return work ? Phone.TYPE_WORK : Phone.TYPE_HOME;
    }
}
