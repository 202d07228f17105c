// Stand-in for androidx.lifecycle.b1_2, a class R8 merged from several (androidx.lifecycle.ViewModelLazy and view bindings among them); SessionRecord only names the type.
package androidx.lifecycle;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import java.util.concurrent.CopyOnWriteArrayList;

import com.gallatro.zclone.R;

/**
 * The view-binding shapes of the merged class. kind tells which binding it is: 7 fragment_about,
 * 8 fragment_content_select, 9 layout_select_title_bar, 10 item_content_file. The views sit in
 * a to f in the order of their ids; a six-view binding starts at a with its root, the five-view
 * row binding starts at b. Kind 11 is the session's network monitor (see b1_2(Context)).
 */
public class b1_2 {
    public final int kind;
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;

    public b1_2(Object a, Object b, Object c, Object d, Object e, Object f, int kind) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    public b1_2(Object b, Object c, Object d, Object e, Object f, int kind) {
        this.kind = kind;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    /**
     * Binds layout_select_title_bar: a the root, b the back arrow, c the select-all box, d the
     * select-all row, e its label, f the title.
     */
    public static b1_2 b(View rootView) {
        int id = R.id.iv_back;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack != null) {
            id = R.id.iv_select_all;
            ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectAll != null) {
                id = R.id.ll_select_all;
                LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
                if (llSelectAll != null) {
                    id = R.id.tv_select_all;
                    TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
                    if (tvSelectAll != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            return new b1_2((ConstraintLayout) rootView, ivBack, ivSelectAll, llSelectAll,
                                    tvSelectAll, tvTitle, 9);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Kind 11, the network monitor: a the application context, c the current network's name
     * (null while there is none), e the listeners told of each change. i() starts watching.
     */
    public b1_2(Context context) {
        this.kind = 11;
        this.a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.e = new CopyOnWriteArrayList<Object>();
        ConnectivityManager cm = (ConnectivityManager) ((Context) this.a).getSystemService(Context.CONNECTIVITY_SERVICE);
        Network active = cm == null ? null : cm.getActiveNetwork();
        this.c = active == null ? null : active.toString();
    }

    /** Kind 11: registers for default-network changes and tells the listeners of each one. */
    public void i() {
        ConnectivityManager cm = (ConnectivityManager) ((Context) this.a).getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || this.d != null) {
            return;
        }
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                c = network.toString();
                tell("onConnected", c);
            }

            @Override
            public void onLost(Network network) {
                c = null;
                tell("onDisconnected", null);
            }
        };
        this.d = callback;
        cm.registerDefaultNetworkCallback(callback);
    }

    /**
     * Calls onConnected(String) or onDisconnected() on each listener (the session's
     * ConnectionStateListener, which this stand-in's source root can't name).
     */
    private void tell(String method, Object name) {
        for (Object l : (CopyOnWriteArrayList<?>) e) {
            try {
                if (name != null) {
                    l.getClass().getMethod(method, String.class).invoke(l, name);
                } else {
                    l.getClass().getMethod(method).invoke(l);
                }
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    /**
     * Kind 11, for a connectivity broadcast (SystemEventReceiver kind 5): re-reads the active
     * network and tells the listeners when it came or went.
     */
    public static void a(b1_2 monitor, Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network active = cm == null ? null : cm.getActiveNetwork();
        String name = active == null ? null : active.toString();
        if (name == null ? monitor.c == null : name.equals(monitor.c)) {
            return;
        }
        monitor.c = name;
        monitor.tell(name != null ? "onConnected" : "onDisconnected", name);
    }

    /** Kind 11: stops watching the network (the session is shutting down). */
    public void release() {
        ConnectivityManager cm = (ConnectivityManager) ((Context) this.a).getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && this.d != null) {
            cm.unregisterNetworkCallback((ConnectivityManager.NetworkCallback) this.d);
        }
        this.d = null;
    }
}
