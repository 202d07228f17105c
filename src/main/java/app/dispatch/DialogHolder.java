/*
 * A two-field holder whose meaning is set by the constructor that built it: payload holds an
 * object and number holds an int that goes with it. Each method casts payload to the type it
 * needs, so calling a method on an instance built for another role throws ClassCastException at
 * that cast. The roles are a bitmap encoder (a), a click handler that moves a bottom sheet to a
 * state (b), a dialog builder (setPositiveButton, createDialog, show2), a database callback
 * (submitRequest), and the PasswordState parsed from a scanned qr code. deleteDatabase is a
 * standalone static helper.
 */
package app.dispatch;

import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import android.widget.ListView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gallatro.zclone.MainApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import device.ConnectSource;
import device.PasswordState;
import app.events.PackageFileUtil;
import app.lifecycle2.AppHolder;
import app.net.Encoding;
import app.net.IpCodec;
import app.net.NetUtils;
import app.wifi.ScanCache;
import app.wifi.ScanHolder;

import y2.z_2;

public class DialogHolder implements q0.p_2,k3.a_2{
    /**
     * Whatever the chosen constructor stored: a Bitmap.CompressFormat for a, a BottomSheetBehavior
     * for b, an h.b_2 for the dialog methods, a u1.q_2 for submitRequest, or a PasswordState after
     * the qr constructor.
     */
    public Object payload;
    /**
     * The int that goes with payload: compression quality, the target sheet state, the dialog
     * theme resource id, or the qr code's pm value.
     */
    public int number;

    public DialogHolder(int number, Object payload) {
        this.payload = payload;
        this.number = number;
    }

    /**
     * Wraps the single a6.h_2 in a one-element array, the same shape the varargs constructor
     * stores.
     */
    public DialogHolder(int payload, a6.h_2 param) {
        this.number=payload;
        this.payload=new a6.h_2[]{param};
    }

    public DialogHolder(u1.q_2 param, int payload) {
        this.payload = param;
        this.number = payload;
    }


    /**
     * Deletes the SQLite database at path unless the path equals ":memory:" ignoring case or is
     * blank. Failures are logged, not thrown, and a null path throws NullPointerException at the
     * first comparison.
     */
    public static void deleteDatabase(String path) {
        if (!path.equalsIgnoreCase(":memory:")) {
            int end = path.length() - 1;
            int start = 0;
            boolean startFound = false;

            // skip whitespace at both ends to find out whether the path is blank
            while (start <= end) {
                // Trims from the front until a non-whitespace character is found, then from the
                // back. For an all-whitespace path, start passes end and the trimmed range is
                // empty.
                char c;
                if (!startFound) {
                    c = path.charAt(start);
                } else {
                    c = path.charAt(end);
                }

                boolean whitespace;
                // A character counts as whitespace when ka.j_2.g(c, 32) returns zero or less.
                if (ka.j_2.g(c, 32) <= 0) {
                    whitespace = true;
                } else {
                    whitespace = false;
                }

                if (!startFound) {
                    if (!whitespace) {
                        startFound = true;
                    } else {
                        ++start;
                    }
                } else {
                    if (!whitespace) {
                        break;
                    }

                    --end;
                }
            }

            // Only whether the trimmed range is empty matters; the untrimmed path is the one
            // passed to the delete.
            if (path.subSequence(start, end + 1).toString().length() != 0) {
                Log.w("SupportSQLite", "deleting the database file: " + path);

                try {
                    // SQLiteDatabase.deleteDatabase removes the database file together with its
                    // journal and related side files.
                    SQLiteDatabase.deleteDatabase(new File(path));
                } catch (Exception e) {
                    Log.w("SupportSQLite", "delete failed: ", e);
                }

            }
        }
    }

    @Override
    public z_2 a(z_2 resource, w2.h_2 params) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap bitmap = (Bitmap) resource.get();
        bitmap.compress((Bitmap.CompressFormat) payload, number, byteArrayOutputStream);
        resource.e();
        return new f3.z_2(byteArrayOutputStream.toByteArray());
    }

    @Override
    public boolean b(View v) {
        ((BottomSheetBehavior) payload).setState(number);
        return true;
    }

    public h.f_2 createDialog() {
        // Builds a new h.f_2 from the h.b_2 parameters, with number as its theme id, and copies
        // each non-null parameter into the dialog's h.e_2 controller. When the controller's views
        // already exist, text and icons are also pushed into them directly.
        h.b_2 p = (h.b_2) payload;
        h.f_2 dialog = new h.f_2(p.a, number);
        View view = p.e;
        h.e_2 controller = dialog.f;
        // A custom title view p.e takes the place of both the title text p.d and the icon p.c;
        // those two are only applied when p.e is null.
        if (view != null) {
            controller.u = view;
        } else {
            CharSequence title = p.d;
            if (title != null) {
                controller.d = title;
                TextView textView = controller.s;
                if (textView != null) {
                    textView.setText(title);
                }
            }
            Drawable icon = p.c;
            if (icon != null) {
                controller.q = icon;
                ImageView imageView = controller.r;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    controller.r.setImageDrawable(icon);
                }
            }
        }
        CharSequence message = p.f;
        if (message != null) {
            controller.e = message;
            TextView textView = controller.t;
            if (textView != null) {
                textView.setText(message);
            }
        }
        CharSequence positiveButtonText = p.g;
        if (positiveButtonText != null) {
            // The ids -1 and -2 are the values of DialogInterface.BUTTON_POSITIVE and
            // BUTTON_NEGATIVE.
            controller.b(-1, positiveButtonText, p.h);
        }
        CharSequence negativeButtonText = p.i;
        if (negativeButtonText != null) {
            controller.b(-2, negativeButtonText, p.j);
        }
        // A list view is inflated from controller.y only when an adapter is set. p.o picks
        // controller.z over controller.A as the item layout and turns on choice mode 1,
        // ListView.CHOICE_MODE_SINGLE.
        if (p.m != null) {
            ListView listView = (ListView) p.b.inflate(controller.y, null);
            int resId;
            if (p.o) {
                resId = controller.z;
            } else {
                resId = controller.A;
            }
            ListAdapter adapter = p.m;
            if (adapter == null) {
                adapter = new h.d_2(p.a, resId, android.R.id.text1, null);
            }
            controller.v = adapter;
            controller.w = p.p;
            if (p.n != null) {
                listView.setOnItemClickListener(new h.a_2(p, controller));
            }
            if (p.o) {
                listView.setChoiceMode(1);
            }
            controller.f = listView;
        }
        // p.k makes the dialog cancelable and, only in that case, also cancelable by a touch
        // outside it.
        dialog.setCancelable(p.k);
        if (p.k) {
            dialog.setCanceledOnTouchOutside(true);
        }
        // Cancel and dismiss listeners are cleared rather than taken from p; only the key listener
        // p.l is copied across.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        DialogInterface.OnKeyListener l = p.l;
        if (l != null) {
            dialog.setOnKeyListener(l);
        }
        return dialog;
    }

    /**
     * Room 2.7's open-helper callback onUpgrade: payload must be the u1.q_2 from the (u1.q_2, int) constructor.
     */
    public void submitRequest(androidx.sqlite.db.SupportSQLiteDatabase param,int retryTimes,int retryDelay){
        // Wraps the database in a db.SupportConnection and passes it, with both ints, to client.k.
        u1.q_2 client = (u1.q_2) payload;
        client.k(new db.SupportConnection(param),retryTimes,retryDelay);
    }



    /**
     * Stores the text and listener in the h.b_2 parameters and returns this so calls can be
     * chained. A dialog already built by createDialog keeps its old button, because values are
     * copied only at build time.
     */
    public DialogHolder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        h.b_2 p = (h.b_2) payload;
        p.g = text;
        p.h = listener;
        return this;
    }


    public void show2() {
        // Builds a fresh dialog on each call, so two calls show two separate dialogs.
        createDialog().show();
    }


    // parses the fields of a scanned qr code into a device entry
    public DialogHolder(HashMap<String, String> param,String nick) throws UnsupportedEncodingException {
        // number defaults to 255 and stays 255 when pm is missing or is not valid hex; for
        // example, pm "1f" gives 31.
        number = 255;
        if(!param.containsKey("d")){
            throw new IllegalArgumentException("illegal qrcode, param device not exist! result : " + param);
        }
        // d selects the device type: 1 builds a wifi entry, 2 a lan entry, and any other value
        // throws. A non-numeric d throws NumberFormatException.
        int type = Integer.parseInt(param.get("d"));
        if(param.containsKey("pm")) {
            try {
                number = Integer.parseInt(param.get("pm"),16);
            }catch (Exception e){
                number = 255;
            }
        }
        switch (type){
            case 1:
                if(!param.containsKey("sid")){
                    throw new IllegalArgumentException("illegal qrcode, wifi device must exist ssid! result : " + param);
                }
                String ssid = param.get("sid");
                // touches the scanner class before the lookup
                ArrayList results = ScanCache.entries;
                PasswordState s = ScanHolder.instance.find(ssid);
                // When the lookup finds nothing, a new type-1 entry is made with the ssid as its
                // address. ssid and id are then set to the scanned ssid in both cases.
                if(s == null) {
                    s = new PasswordState(1);
                    s.address = ssid;
                }
                s.ssid = ssid;
                s.id = ssid;

                // Drops one leading slash from nick.
                if (!TextUtils.isEmpty(nick) && nick.startsWith("/")) {
                    nick = nick.substring(1);
                }

                if (!TextUtils.isEmpty(nick)) {
                    if (nick.startsWith("1")) {
                    }
                }

                if(param.containsKey("ps")) {
                    // The ps value is run through Encoding.decode and read as UTF-8 text, and the
                    // entry is marked as coming from a qr code.
                    String password = new String(Encoding.decode(param.get("ps")), "utf-8");
                    s.source = ConnectSource.QRCODE;
                    s.password = password;
                    s.sourceName = "qrcode";
                }


                if(param.containsKey("ip")){
                    String ip = param.get("ip");
                    // An ip without a dot goes through IpCodec.decode; a dotted ip is
                    // kept as given.
                    if(!ip.contains(".")){
                        ip = IpCodec.decode(ip);
                    }
                    s.host = s.ip = ip;
                }

                if(param.containsKey("pi")){
                    // A non-numeric pi throws NumberFormatException out of the constructor, unlike
                    // a bad pm, which falls back to 255.
                    s.setPort(Integer.parseInt(param.get("pi")));
                }

                if(param.containsKey("b")){
                    // The host runs its hotspot on 5 GHz (b above 0): the band ClientFragment checks (is5g).
                    s.is5g = s.flag = Integer.parseInt(param.get("b")) > 0;
                }

                // At most one of lsid and osid adds a tag, and lsid is checked first.
                if(param.containsKey("lsid")){
                    String lsid = param.get("lsid");
                    s.addTag("lsid");
                }else if(param.containsKey("osid")){
                    String osid = param.get("osid");
                    s.addTag("osid");
                }

                // lip, oip and dip are checked in that order, and only the first one present is
                // applied. A lip that IpCodec.decode turns into an empty string also adds the
                // filter tag.
                if(param.containsKey("lip")) {
                    String lip = IpCodec.decode(param.get("lip"));
                    s.addTag("lip");
                    if (TextUtils.isEmpty(lip)) {
                        s.addTag("filter");
                    }
                }else if(param.containsKey("oip")) {
                    // A nonzero oip always adds the oip tag. It also adds filter unless the device
                    // is connected, wlan0 has an address and the wifi ip is nonzero. An oip of 0
                    // adds nothing, and a non-numeric oip adds only filter.
                    try {
                        int oip = Integer.parseInt(param.get("oip"));
                        if(oip != 0){
                            MainApplication ctx = AppHolder.app;
                            String intfname = NetUtils.isConnected(ctx)? NetUtils.interfaceAddress(ctx, "wlan0") : null;
                            boolean hasIp = false;
                            if(TextUtils.isEmpty(intfname))hasIp = false; else hasIp = NetUtils.wifiIpAddress(AppHolder.app) != 0;
                            if(hasIp){
                                s.addTag("oip");
                            }else {
                                s.addTag("oip");
                                s.addTag("filter");
                            }
                        }
                    }catch (NumberFormatException n){
                        s.addTag("filter");
                    }

                }else if(param.containsKey("dip")){
                    // dip must be two integers joined by an underscore; for example, "5_1" gives
                    // rip 5 and range 1, and any other shape adds no tag. A parsed dip always adds
                    // the dip tag. It also adds filter unless range is nonzero, wlan0 has an
                    // address and the wifi ip equals rip. Non-numeric parts add only filter.
                    String value = param.get("dip");
                    String[] array = value.split("_");
                    if(array.length == 2){
                        try{
                            int rip = Integer.parseInt(array[0]);
                            int range = Integer.parseInt(array[1]);
                            MainApplication ctx = AppHolder.app;
                            String intfname = NetUtils.isConnected(ctx)? NetUtils.interfaceAddress(ctx, "wlan0") : null;

                            if(range != 0 && !TextUtils.isEmpty(intfname) && NetUtils.wifiIpAddress(AppHolder.app) == rip){
                                s.addTag("dip");
                            }else {
                                s.addTag("dip");
                                s.addTag("filter");
                            }

                        }catch (NumberFormatException n){
                            s.addTag("filter");
                        }
                    }
                }
                payload = s;
                break;
            case 2:
                // Lan entries require both ip and pi or the constructor throws. sid falls back to
                // "<unknown ssid>" when it is missing or empty. The id comes from a0.c_2.k with
                // "lan:" and sid, and the ip is kept as given with no IpCodec step.
                PasswordState s2 = new PasswordState(2);
                String sid;
                if(TextUtils.isEmpty(param.get("sid"))){
                    sid = "<unknown ssid>";
                }else {
                    sid = param.get("sid");
                }
                s2.id = a0.c_2.k("lan:", sid);
                s2.source = ConnectSource.QRCODE;
                if(param.containsKey("ip") && param.containsKey("pi")){
                    s2.host = s2.ip = param.get("ip");
                    s2.ssid = sid;
                    s2.port = Integer.parseInt(param.get("pi"));
                    s2.address = param.get("ip");
                }else {
                    throw new IllegalArgumentException("illegal qrcode, lan device must exist ip and ssid and port! result : " + param);
                }
                payload = s2;
                break;
            default:
                throw new IllegalArgumentException("illegal qrcode, unsupported device type! result : " + param);
        }

        this.payload.toString();
    }


    public DialogHolder(int type, boolean enablePlaceholder) {
        // Type 4 stores a one-element list holding null, with number 1. Any other type sets up
        // JPEG at quality 100, the pairing that a reads.
        switch (type) {
            case 4:
                this.number = 1;
                this.payload = Collections.singletonList(null);
                return;
            default:
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                this.payload = format;
                this.number = 100;
        }
    }


    public DialogHolder(int payload, a6.h_2... params) {

        this.number = payload;

        // Keeps the array exactly as the caller passed it.
        this.payload = params;
    }

    public DialogHolder(Context context) {
        // Passes h.f_2.f(context, 0) as the theme id.
        this(context, h.f_2.f(context, 0));
    }

    public DialogHolder(Context context, int themeResId) {
        // payload becomes fresh h.b_2 parameters over a ContextThemeWrapper themed with
        // h.f_2.f(context, themeResId). number keeps the raw themeResId, which createDialog later
        // passes to h.f_2.
        this.payload = new h.b_2(new ContextThemeWrapper(context, h.f_2.f(context, themeResId)));
        this.number = themeResId;
    }

    /**
     * Leaves payload null and number 0 until they are assigned directly.
     */
    public DialogHolder() {}
}
