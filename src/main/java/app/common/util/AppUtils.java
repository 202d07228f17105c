/*
 * Static Android helpers with no shared state: tinting and accessibility setup for a text field's
 * checkable icon, typed-attribute lookups that prefer a resolved resource, UTF-8 file reads and
 * writes, stream copies, temp font files and memory-mapped font loading, Bundle lookups that throw
 * on a missing key, permission prompt lists built from PermissionManager.instance, a Handshake
 * built from an SSLSession, and a POST whose status, message and body go into a ByteBody. The
 * file, stream and font helpers close their streams through closeQuietly or closeSilently. The
 * class is abstract and declares one abstract method, parseEntries; every other member is static.
 */
package app.common.util;

import androidx.appcompat.widget.TintTypedArray;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import cb.CipherSuite;
import cb.Handshake;
import cb.TlsVersion;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import app.dispatch2.ActionDispatcher;
import app.events.PackageFileUtil;
import app.permission.PermissionManager;
import hotspot.HotspotHelper;
import ka.Intrinsics;
import permission.check.PermissionType;
import ui.permission.PermissionItem;
import urlbuilder.ByteBody;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

public abstract class AppUtils {
    /**
     * Picks one color from the tint list for the combined state of the layout and the icon, then
     * sets it as a fixed single-color tint. It returns without changing anything when the icon has
     * no drawable or the list is null or not stateful.
     */
    public static void applyStatefulIconTint(TextInputLayout textInputLayout, CheckableImageButton iconView, ColorStateList tintList) {
        Drawable iconDrawable = iconView.getDrawable();
        if (iconView.getDrawable() == null || tintList == null || !tintList.isStateful()) {
            return;
        }
        // Layout states come first, then icon states: layout {focused} and icon {enabled, checked}
        // merge into {focused, enabled, checked}. getColorForState returns the color of the first
        // list entry whose spec matches that whole set, or the default color if none matches.
        int[] containerState = textInputLayout.getDrawableState();
        int[] iconState = iconView.getDrawableState();
        int statesLength = containerState.length;
        int[] mergedState = Arrays.copyOf(containerState, statesLength + iconState.length);
        System.arraycopy(iconState, 0, mergedState, statesLength, iconState.length);
        int tintColor = tintList.getColorForState(mergedState, tintList.getDefaultColor());
        // mutate() gives this icon its own drawable state, so the tint does not spread to other
        // drawables loaded from the same resource.
        Drawable mutable = iconDrawable.mutate();
        mutable.setTintList(ColorStateList.valueOf(tintColor));
        iconView.setImageDrawable(mutable);
    }

    /**
     * Derives the icon's interactive flags from its listeners. The long-click listener is only
     * tested for null here and is not attached by this method.
     */
    public static void updateIconInteractivity(CheckableImageButton iconView, View.OnLongClickListener longClickListener) {
        boolean isOnClickListenerSet = iconView.hasOnClickListeners();
        boolean isLongClickListenerSet = longClickListener != null;
        boolean hasAccessibilityInteraction = isOnClickListenerSet || isLongClickListenerSet;

        // The icon can take focus if it has either kind of listener, but it is clickable and
        // pressable only with a click listener.
        iconView.setFocusable(hasAccessibilityInteraction);
        iconView.setClickable(isOnClickListenerSet);
        iconView.setPressable(isOnClickListenerSet);
        iconView.setLongClickable(isLongClickListenerSet);
        // An icon with no listener of either kind is hidden from accessibility services, so they
        // do not present it as an action.
        iconView.setImportantForAccessibility(hasAccessibilityInteraction ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Form-encodes the value, so "a b&c" becomes "a+b%26c". Every Java platform must support
     * UTF-8, so the catch branch, which reports an assertion and returns null, is not expected to
     * run.
     */
    public static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            PackageFileUtil.reportAssertion(e.getMessage());
            return null;
        }
    }

    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }

    /**
     * A null content returns at once and creates no file. Otherwise missing parent folders are
     * created and any existing file is truncated and overwritten. I/O errors are only logged, so
     * the caller cannot tell that the write failed.
     */
    public static void writeStringToFile(File file, String content) {
        if (content == null) return;
        
        File parent = file.getParentFile();
        // The result of mkdirs is ignored. If the folders cannot be made, the FileOutputStream
        // below throws, and that error is logged by the catch.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }

        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8));
            writer.write(content);
            writer.flush();
        } catch (IOException e) {
            Log.e("FileUtils", "writeString error: " + e.getMessage());
            e.printStackTrace();
        } finally {
            closeQuietly(writer);
        }
    }

    /**
     * Unlike applyStatefulIconTint, this sets the tint whenever a drawable exists. A null or
     * stateless list is passed straight to setTintList, and a null list clears the tint. A
     * non-null mode is also applied.
     */
    public static void applyIconTint(TextInputLayout textInputLayout, CheckableImageButton iconView, ColorStateList tintList, PorterDuff.Mode mode) {
        Drawable iconDrawable = iconView.getDrawable();
        if (iconDrawable != null) {
            iconDrawable = iconDrawable.mutate();

            // Only a stateful list is reduced to one color for the merged layout-plus-icon state.
            // The merge works the same way as in applyStatefulIconTint.
            if (tintList != null && tintList.isStateful()) {
                int[] containerState = textInputLayout.getDrawableState();
                int[] iconState = iconView.getDrawableState();
                int statesLength = containerState.length;
                int[] mergedState = Arrays.copyOf(containerState, statesLength + iconState.length);
                System.arraycopy(iconState, 0, mergedState, statesLength, iconState.length);
                int tintColor = tintList.getColorForState(mergedState, tintList.getDefaultColor());
                iconDrawable.setTintList(ColorStateList.valueOf(tintColor));
            } else {
                iconDrawable.setTintList(tintList);
            }

            if (mode != null) {
                iconDrawable.setTintMode(mode);
            }
        }

        // mutate() may return a new object, so the view is pointed at it only when it differs.
        // With no drawable, both sides are null and nothing is set.
        if (iconView.getDrawable() != iconDrawable) {
            iconView.setImageDrawable(iconDrawable);
        }
    }

    /**
     * Ignores a null argument and swallows any IOException from close, so it can sit in a finally
     * block without hiding an earlier exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try { closeable.close(); } catch (IOException e) {}
        }
    }

    /**
     * Behaves the same as closeQuietly: a null argument is ignored and any IOException from close
     * is discarded.
     */
    public static void closeSilently(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Maps an integer code to a scale type. Code 4 has no case, so it, like any value outside 0–6,
     * gives CENTER.
     */
    public static ImageView.ScaleType toScaleType(int i) {
        switch (i) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
            default:
                return ImageView.ScaleType.CENTER;
        }
    }

    /**
     * The raw stream is closed in the finally block whether or not the copy succeeds. An unknown
     * resource id makes openRawResource throw Resources.NotFoundException, which is not caught
     * here.
     */
    public static boolean copyRawResourceToFile(File destFile, Resources res, int resId) {
        InputStream is = null;
        try {
            is = res.openRawResource(resId);
            return copyStreamToFile(destFile, is);
        } finally {
            closeSilently(is);
        }
    }

    /**
     * Overwrites destFile with everything left in the stream, 1 KB at a time. It closes only the
     * output. The input stays open and belongs to the caller.
     */
    public static boolean copyStreamToFile(File destFile, InputStream is) {
        // Disk writes are allowed under StrictMode for this thread only while copying. The old
        // policy is restored in the finally block on every path.
        StrictMode.ThreadPolicy old = StrictMode.allowThreadDiskWrites();
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(destFile, false);
            byte[] buffer = new byte[1024];
            while (true) {
                int byteCount = is.read(buffer);
                // End of stream means success. An empty input leaves an empty file and still
                // returns true.
                if (byteCount == -1) {
                    return true;
                }
                os.write(buffer, 0, byteCount);
            }
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            // A failed copy returns false and can leave a partly written file behind.
            return false;
        } finally {
            closeSilently(os);
            StrictMode.setThreadPolicy(old);
        }
    }

    // Returns the last element of the sequence generated from the given start node.
    public static NavDestination lastItem(NavGraph node) {
        // The whole sequence is walked to reach the end, so it must be finite. An element that is
        // not a NavDestination fails with ClassCastException at the return.
        Iterator it = qa.n_2.s(node, new ActionDispatcher(7)).iterator();
        // An empty sequence throws here instead of returning null.
        if (!it.hasNext()) {
            throw new NoSuchElementException("Sequence is empty.");
        }
        Object last = it.next();
        while (it.hasNext()) {
            last = it.next();
        }
        return (NavDestination) last;
    }

    /**
     * Builds a Handshake from the session's protocol, cipher suite and certificates. A null suite
     * or protocol throws IllegalStateException. A null-suite name or the protocol "NONE" throws
     * IOException, so the caller can treat these as a failed connection.
     */
    public static Handshake handshakeFromSession(SSLSession session) throws IOException {
        List list = w9.r_2.a;
        String cipherSuiteString = session.getCipherSuite();
        if (cipherSuiteString == null) {
            throw new IllegalStateException("cipherSuite == null");
        } else if (cipherSuiteString.equals("TLS_NULL_WITH_NULL_NULL") || cipherSuiteString.equals("SSL_NULL_WITH_NULL_NULL")) {
            throw new IOException("cipherSuite == " + cipherSuiteString);
        } else {
            CipherSuite cipherSuite = CipherSuite.b.c(cipherSuiteString);
            String tlsVersionString = session.getProtocol();
            if (tlsVersionString == null) {
                throw new IllegalStateException("tlsVersion == null");
            } else if ("NONE".equals(tlsVersionString)) {
                throw new IOException("tlsVersion == NONE");
            } else {
                // The protocol name, for example "TLSv1.3", is passed to
                // HotspotHelper.parseTlsVersion.
                TlsVersion tlsVersion = HotspotHelper.parseTlsVersion(tlsVersionString);
                List peerCertificatesList;
                try {
                    // getPeerCertificates throws SSLPeerUnverifiedException when the peer was not
                    // authenticated. That case, like a null array, falls back to the list read
                    // from w9.r_2.a above.
                    Certificate[] peerCertificates = session.getPeerCertificates();
                    peerCertificatesList = peerCertificates != null ? db.b_2.k(Arrays.copyOf(peerCertificates, peerCertificates.length)) : list;
                } catch (SSLPeerUnverifiedException e) {
                    peerCertificatesList = list;
                }
                Certificate[] localCertificates = session.getLocalCertificates();
                // list is reused here. It now holds the local certificates, or keeps the fallback
                // when there are none, and goes into the Handshake as the third argument.
                list = localCertificates != null ? db.b_2.k(Arrays.copyOf(localCertificates, localCertificates.length)) : list;
                return new Handshake(tlsVersion, cipherSuite, list, new cb.r_2(0, peerCertificatesList));
            }
        }
    }

    /**
     * Asks PermissionManager about each prompt type with the flag false and adds an item for each
     * one that should be shown. The order of the checks is the order of the returned list.
     */
    public static ArrayList getSpecialAccessItems(Context context) {
        ArrayList list = new ArrayList();
        PermissionManager permissionManager = PermissionManager.instance;
        if (permissionManager.shouldShowPrompt(context, PermissionType.VPN_OFF, false)) {
            list.add(new PermissionItem(8, false));
        }
        if (permissionManager.shouldShowPrompt(context, PermissionType.WRITE_SETTINGS, false)) {
            list.add(new PermissionItem());
        }
        if (permissionManager.shouldShowPrompt(context, PermissionType.LOCATION_APP, false)) {
            list.add(new PermissionItem(4, false));
        }
        if (permissionManager.shouldShowPrompt(context, PermissionType.LOCATION_SYSTEM, false)) {
            list.add(new PermissionItem(5, false));
        }
        if (permissionManager.shouldShowPrompt(context, PermissionType.HOTSPOT_OFF, false)) {
            list.add(new PermissionItem(3, false));
        }
        if (permissionManager.shouldShowPrompt(context, PermissionType.NEARBY, false)) {
            list.add(new PermissionItem(6, false));
        }
        if (permissionManager.shouldShowPrompt(context, PermissionType.WIFI, false)) {
            list.add(new PermissionItem(9, false));
        }
        return list;
    }

    /**
     * Works like getColorStateList below, but on a TintTypedArray. The wrapped TypedArray is used
     * for the existence check and the resource id, and the wrapper's own getColorStateList is the
     * fallback.
     */
    public static ColorStateList getColorStateListFromWrapper(Context context, TintTypedArray attributes, int index) {
        TypedArray arr = (TypedArray) attributes.getWrappedTypeArray();
        if (arr.hasValue(index)) {
            int resId = arr.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList csl = e0.e_2.b(context, resId);
                if (csl != null) return csl;
            }
        }
        return attributes.getColorStateList(index);
    }

    /**
     * A resource reference is resolved through e0.e_2.b first. An inline color such as #FF0000 has
     * resource id 0, and a null result also falls back to the array's own getColorStateList. A
     * missing index reaches that fallback too.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray arr, int index) {
        if (arr.hasValue(index)) {
            int resId = arr.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList csl = e0.e_2.b(context, resId);
                if (csl != null) return csl;
            }
        }
        return arr.getColorStateList(index);
    }

    /**
     * Type 2 is TypedValue.TYPE_ATTRIBUTE: the attribute holds a theme reference such as
     * ?attr/actionBarSize rather than a dimension. The referenced attribute id in value.data is
     * looked up in the current theme and converted to pixels, with defValue used when the theme
     * does not define it.
     */
    public static int getResolvedDimensionPixelSize(Context context, TypedArray arr, int index, int defValue) {
        TypedValue value = new TypedValue();
        if (arr.getValue(index, value) && value.type == 2) {
            TypedArray refArr = context.getTheme().obtainStyledAttributes(new int[]{value.data});
            int result = refArr.getDimensionPixelSize(0, defValue);
            // Arrays from obtainStyledAttributes must be recycled. The result is read before this
            // call because the array cannot be used afterwards.
            refArr.recycle();
            return result;
        }
        return arr.getDimensionPixelSize(index, defValue);
    }

    /**
     * Same fallback order as the color helpers: a drawable resolved by id through
     * HotspotHelper.getIconDrawable first, then the array's own getDrawable.
     */
    public static Drawable getDrawableFromArray(Context context, TypedArray arr, int index) {
        if (arr.hasValue(index)) {
            int resId = arr.getResourceId(index, 0);
            if (resId != 0) {
                Drawable d = HotspotHelper.getIconDrawable(context, resId);
                if (d != null) return d;
            }
        }
        return arr.getDrawable(index);
    }

    /**
     * "com.example.Foo" gives "Foo". A null or empty name, a name with no dot, or one ending in a
     * dot gives "". A name without a package therefore does not come back unchanged.
     */
    public static String simpleClassName(String className) {
        int index;
        return (className == null || className.length() <= 0 || (index = className.lastIndexOf('.')) <= -1 || index >= className.length() - 1) ? "" : className.substring(index + 1);
    }

    /**
     * "a/b/c.txt" gives "c.txt". A backslash is searched only when no File.separatorChar occurs. A
     * name with neither separator comes back unchanged, and a trailing separator gives "".
     */
    public static String getFileName(String name) {
        if (name == null) return "";
        int index = name.lastIndexOf(File.separatorChar);
        if (index < 0) index = name.lastIndexOf('\\');
        if (index < 0) return name;
        return name.substring(index + 1);
    }

    // Two different defaults tell a missing key apart from a stored Integer.MIN_VALUE.
    public static final int getRequiredInt(String key, Bundle bundle) {
        int value = bundle.getInt(key, Integer.MIN_VALUE);
        if (value != Integer.MIN_VALUE || bundle.getInt(key, Integer.MAX_VALUE) != Integer.MAX_VALUE) {
            return value;
        }
        // The key is absent, or holds no int under either default, so the saved-state error is
        // raised.
        PackageFileUtil.throwMissingSavedState(key);
        // Reached only if throwMissingSavedState returns. It lets the method compile without a
        // return value, and if it runs it throws NullPointerException.
        throw null;
    }

    /**
     * Prompts are checked with the flag true. The folder checks run only for a positive mask, so a
     * negative mask, which has the sign bit set, skips all five.
     */
    public static ArrayList getPermissionItems(Context context, int requiredFolders) {
        ArrayList list = new ArrayList();
        PermissionManager permissionManager = PermissionManager.instance;
        if (permissionManager.shouldShowPrompt(context, PermissionType.LOCATION_APP, true)) {
            list.add(new PermissionItem(4, true));
        }
        if (permissionManager.shouldShowPrompt(context, PermissionType.LOCATION_SYSTEM, true)) {
            list.add(new PermissionItem(5, true));
        }
        if (permissionManager.shouldShowPrompt(context, PermissionType.HOTSPOT_OFF, true)) {
            list.add(new PermissionItem(3, true));
        }
        if (permissionManager.shouldShowPrompt(context, PermissionType.NEARBY, true)) {
            list.add(new PermissionItem(6, false));
        }
        if (permissionManager.shouldShowPrompt(context, PermissionType.WIFI, true)) {
            list.add(new PermissionItem(9, true));
        }
        if (permissionManager.shouldShowPrompt(context, PermissionType.VPN_OFF, true)) {
            list.add(new PermissionItem(8, false));
        }

        if (requiredFolders > 0) {
            // 240 is 0xF0, so any of bits 4–7 asks for storage, while bits 0–3 each select one
            // type. For a mask of 19 (0x13): 19 & 240 = 16 adds storage, bit 1 adds contacts and
            // bit 2 adds SMS, while the call-log and calendar checks fail.
            if ((requiredFolders & 240) != 0 && permissionManager.shouldShowPrompt(context, PermissionType.WRITE_STORAGE, true)) {
                list.add(new PermissionItem(11, false));
            }
            if ((requiredFolders & 1) != 0 && permissionManager.shouldShowPrompt(context, PermissionType.CONTACTS, true)) {
                list.add(new PermissionItem(2, false));
            }
            if ((requiredFolders & 2) != 0 && permissionManager.shouldShowPrompt(context, PermissionType.SMS, true)) {
                list.add(new PermissionItem(7, false));
            }
            if ((requiredFolders & 4) != 0 && permissionManager.shouldShowPrompt(context, PermissionType.CALL_LOG, true)) {
                list.add(new PermissionItem(1, false));
            }
            if ((requiredFolders & 8) != 0 && permissionManager.shouldShowPrompt(context, PermissionType.CALENDAR, true)) {
                list.add(new PermissionItem(0, false));
            }
        }
        return list;
    }

    /**
     * From API 34 the list is read with the typed lookup in l0.a_2.a. Older versions use the
     * untyped getParcelableArrayList. A missing key or a null value raises the saved-state error
     * instead of returning null.
     */
    public static final ArrayList getParcelableArrayList(String key, Bundle bundle) {
        Intrinsics.e(key, "key");
        Class type = com.bumptech.glide.c_2.n(ka.s_2.a(Bundle.class));
        Object parcelable = Build.VERSION.SDK_INT >= 34
                ? l0.a_2.a(bundle, key, type)
                : bundle.getParcelableArrayList(key);
        if (parcelable != null) {
            return (ArrayList) parcelable;
        }
        PackageFileUtil.throwMissingSavedState(key);
        throw null;
    }

    /**
     * Creates an empty, uniquely named file in the cache folder, such as ".font1234-1240-0" for
     * pid 1234 and tid 1240. Deleting it is up to the caller.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        // createNewFile returns false when the name is taken, and an IOException also moves on to
        // the next index. After 100 failed names the method gives null, as it does when there is
        // no cache folder.
        for (int i = 0; i < 100; i++) {
            File f = new File(cacheDir, prefix + i);
            try {
                if (f.createNewFile()) {
                    return f;
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    public static boolean isLargeFontScale(Context context) {
        // A font scale of 1.3 counts as large, while 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /**
     * True only for a key that is present and mapped to null. An absent key gives false.
     */
    public static final boolean hasNullValue(String key, Bundle bundle) {
        Intrinsics.e(key, "key");
        return bundle.containsKey(key) && bundle.get(key) == null;
    }

    /**
     * Maps the whole content of the URI read-only into memory. The mapping stays valid after the
     * stream and descriptor are closed below. Any IOException, including FileNotFoundException
     * from openFileDescriptor, gives null.
     */
    public static MappedByteBuffer mapFontFile(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        try {
            ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "r", null);
            if (pfd == null) {
                if (pfd != null) pfd.close();
                return null;
            }
            MappedByteBuffer map;
            try {
                FileInputStream file = new FileInputStream(pfd.getFileDescriptor());
                try {
                    FileChannel channel = file.getChannel();
                    long channelSize = channel.size();
                    map = channel.map(FileChannel.MapMode.READ_ONLY, 0L, channelSize);
                } catch (Throwable th) {
                    try {
                        file.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                file.close();
            } catch (Throwable th) {
                // The same cleanup one level up for the descriptor. The rethrown error reaches the
                // outer catch only if it is an IOException.
                try {
                    pfd.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
            pfd.close();
            return map;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Sends a POST with 10-second connect and read timeouts and copies the status code, status
     * message and trimmed body into a new ByteBody. Failures while connecting or reading the
     * status propagate as IOException.
     */
    public static ByteBody postForm(String urlString) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setInstanceFollowRedirects(true);

            ByteBody grugItem = new ByteBody(0);
            // getHeaderFields sends the request and reads the response headers. Its result is
            // discarded.
            conn.getHeaderFields();
            grugItem.code = conn.getResponseCode();
            grugItem.message = conn.getResponseMessage();

            InputStream inputStream = null;
            try {
                // Error responses expose their body only through the error stream.
                try {
                    inputStream = conn.getInputStream();
                } catch (IOException e) {
                    inputStream = conn.getErrorStream();
                }

                if (inputStream != null) {
                    InputStreamReader isr = new InputStreamReader(inputStream, Charset.forName("UTF-8"));
                    BufferedReader reader = new BufferedReader(isr);
                    StringBuffer buffer = new StringBuffer();

                    String inputLine;
                    // readLine drops line breaks, so a body "a\nb" is stored as "ab". trim then
                    // removes leading and trailing whitespace.
                    while ((inputLine = reader.readLine()) != null) {
                        buffer.append(inputLine);
                    }
                    reader.close();

                    grugItem.body = buffer.toString().trim();
                }
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable th) {
                    }
                }
            }

            return grugItem;

        } finally {
            // The connection is released in the finally block even when reading fails or an
            // exception escapes.
            conn.disconnect();
        }


    }

    public abstract List parseEntries(String str, List list);

    /**
     * Decodes the file as UTF-8; invalid byte sequences become U+FFFD. A missing file and a read
     * error both return "", so neither can be told apart from an empty file.
     */
    public static String readFileToString(File file) {
        if (!file.exists()) return "";
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            char[] buffer = new char[4096];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("FileUtils", "readFileToString error: " + e.getMessage());
            e.printStackTrace();
            return "";
        } finally {
            closeQuietly(reader);
        }
        return builder.toString();
    }
    /**
     * The folder of a file relative to the shared storage root, the way MediaStore's relative_path writes it:
     * "/storage/emulated/0/DCIM/Camera/a.jpg" gives "DCIM/Camera/". A file outside the root keeps its whole folder
     * path; a path without a folder gives "".
     */
    public static String relativePathOf(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        if (slash < 0) {
            return "";
        }
        String folder = path.substring(0, slash + 1);
        // The root ends in "/", so a file directly in the root, such as
        // "/storage/emulated/0/a.jpg", gives "". Only '/' counts as a separator in the path.
        String root = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        return folder.startsWith(root) ? folder.substring(root.length()) : folder;
    }
}
