package download;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import androidx.navigation.NavArgsLazy;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * R8 merged several small classes into this one, told apart by {@link #kind}:
 * <ul>
 * <li>21: binding of activity_main (root, navigation bar view, status bar view);</li>
 * <li>23: binding of dialog_device_type_bottom (root, Android card, Apple card, title);</li>
 * <li>24: binding of fragment_webview (root, back view, title text, web view);</li>
 * <li>8: the navigation-arguments delegate of a fragment ({@code navArgs()}), read with {@link #getValue()}.</li>
 * </ul>
 */
public final class DownloadHelper {
    public final int kind;
    public final Object root;
    /** 21: the navigation bar view; 23: the Android card; 24: the back view. */
    public final Object second;
    /** 21: the status bar view; 23: the Apple card; 24: the title text. */
    public final Object third;
    /** 23: the title; 24: the web view. */
    public final Object fourth;
    /** 21: the view coloured as the status bar, also sized to the top system inset. */
    public final Object statusBarView;
    /** 21: sized to the top system inset (the status bar view). */
    public final Object topInsetView;
    /** 21: sized to the bottom system inset (the navigation bar view). */
    public final Object bottomInsetView;
    /** 8: the lazily made arguments. */
    private NavArgsLazy<NavArgs> navArgs;

    public DownloadHelper(Object root, Object second, Object third, int kind) {
        this.kind = kind;
        this.root = root;
        this.second = second;
        this.third = third;
        this.fourth = null;
        this.statusBarView = kind == 21 ? third : null;
        this.topInsetView = kind == 21 ? third : null;
        this.bottomInsetView = kind == 21 ? second : null;
    }

    public DownloadHelper(Object root, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.root = root;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.statusBarView = null;
        this.topInsetView = null;
        this.bottomInsetView = null;
    }

    /** Kind 8: arguments of class {@code argsClass}, read from the bundle that {@code bundleSupplier} gives. */
    @SuppressWarnings("unchecked")
    public DownloadHelper(KClass<?> argsClass, int kind, Function0<?> bundleSupplier) {
        this(null, null, null, null, kind);
        this.navArgs = new NavArgsLazy<>((KClass<NavArgs>) argsClass, (Function0<Bundle>) bundleSupplier);
    }

    /** Kind 8: the arguments, made from the bundle on first use and kept after. */
    public Object getValue() {
        return navArgs.getValue();
    }
}
