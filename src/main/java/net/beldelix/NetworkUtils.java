/*
 * Abstract base whose one instance method is applyOffset, alongside static helpers. The
 * mobile-data helpers chain the reflective pieces: getConnectivityService pulls the manager's
 * inner service, invokeMethod calls a hidden method on it, and each falls back to the manager
 * itself when the service path fails. md5 shares one lazily created digest guarded by the class
 * lock and clones it per call, and getNavigatorName fills a shared class-to-name cache. The rest
 * parse frame headers and HTTP status lines, build request bodies, convert sizes and flags, and
 * read display, Wi-Fi and style information.
 */
package net.beldelix;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import androidx.lifecycle.a1_2;

import urlbuilder.ByteBody;

import http.HttpVersion;
import http.MediaType;

import checks.BoundsChecks;

import app.wifi.CompatHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.ProtocolException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import ka.Intrinsics;

import androidx.navigation.Navigator;
import navigation.NavigatorRegistry;

import app.events.PackageFileUtil;

import regex.StringUtils;
import regex.Charsets;

import drawing.Layout;

import app.frame.BundleUtils;

import text.StringBuilders;

import app.protocol.WriteResponse;
import app.protocol.StatusFrame;

import format.KeyValueOutputStream;

import logging.Logger2;

public abstract class NetworkUtils
{
    /**
     * Prototype digest created on the first md5 call under the class lock; md5 clones it, so
     * update and digest never run on this shared instance.
     */
    public static MessageDigest cachedDigest;

    /**
     * Implemented by the subclasses that createHandler returns, DefaultVariant and
     * AlternateVariant.
     */
    public abstract void applyOffset(Layout layout, float f, float f2);

    /**
     * convert file size to Display size
     *
     * @param fileSize byte
     * @return mb
     */
    public static float toMegabytes(long fileSize) {
        float mb = 0.0F;

        // Zero and negative sizes give 0.
        if(fileSize <= 0) {
            return mb;
        }

        // Rounds to one decimal by scaling by 10, rounding and dividing back: 1,600,000 bytes is
        // 1.526 MB, 15.26 rounds to 15, giving 1.5.
        float tmp = ((float)fileSize) / (1024*1024*1.0F);

        tmp = tmp*10;
        mb = Math.round(tmp);
        mb = mb / 10;

        return mb;
    }

    /**
     * Encodes occupySpaceStr with the media type's charset when it declares one; otherwise it uses
     * UTF-8 and re-parses the media type with charset=utf-8 appended, so text/plain becomes
     * text/plain; charset=utf-8 and the declared type matches the bytes. A null mediaType gives
     * UTF-8 bytes and a null content type.
     */
    public static ByteBody stringToBody(String occupySpaceStr, MediaType mediaType)
    {
        Intrinsics.checkNotNullParameter(occupySpaceStr, "<this>");
        MediaType contentType = mediaType;
        Charset charset = Charsets.UTF_8;
        if (contentType != null) {
            Pattern pattern = MediaType.pattern;
            Charset  tmpCharset = contentType.charset(null);
            if (tmpCharset == null) {
                contentType = CompatHelper.parseMediaTypeOrNull(contentType + "; charset=utf-8");
            } else {
                charset = tmpCharset;
            }
        }
        byte[] bytes = occupySpaceStr.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        int bytesLength = bytes.length;
        BoundsChecks.checkRange(bytes.length, 0, bytesLength);
        return new ByteBody(contentType, bytesLength, bytes);
    }

    // The low four bits of the first byte select the frame type.
    /** True when the phone's Wi-Fi is switched on. */
    public static boolean isWifiEnabled(Context context) {
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // A missing Wi-Fi service counts as off.
        return wifi != null && wifi.isWifiEnabled();
    }

    /** Switches the phone's Wi-Fi (HotspotUtil.setWifiEnabled; newer systems refuse, which gives false). */
    public static boolean setWifiEnabled(Context context, boolean enabled) {
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // A missing Wi-Fi service gives false without calling HotspotUtil.
        return wifi != null && app.wifi2.HotspotUtil.setWifiEnabled(wifi, enabled);
    }

    /**
     * Type 1 gives a WriteResponse whose acked is bit 0 of the second byte, type 2 gives a
     * StatusFrame with mode and mtu from the second and third bytes read unsigned, and every other
     * type gives null. data needs at least two bytes for type 1 and three for type 2, or indexing
     * throws.
     */
    public static BundleUtils parseFrameHeader(byte[] data) {
        BundleUtils frame = null;
        boolean flag = false;
        int type = data[0] & 15;
        if (type != 1) {
            if (type == 2) {
                StatusFrame valueFrame = new StatusFrame(2);
                valueFrame.mode = -1;
                valueFrame.mtu = 0;
                PackageFileUtil.checkCondition(null, 2 == (data[0] & 15));
                valueFrame.mode = data[1] & 255;
                // For example, bytes 0x12, 0x05, 0xF4 give type 2, mode 5 and mtu 244.
                valueFrame.mtu = data[2] & 255;
                frame = valueFrame;
            }
            return frame;
        }
        WriteResponse flagFrame = new WriteResponse(1);
        // Only bit 0 counts: a second byte of 0x01 or 0x03 sets acked, 0x02 does not.
        if ((data[1] & 1) > 0) {
            flag = true;
        }
        flagFrame.acked = flag;
        return flagFrame;
    }

    /**
     * Builds cls through its declared no-argument constructor, which must be public; a missing or
     * non-public constructor, or an instantiation or access failure, becomes a RuntimeException
     * naming the class. An exception from the constructor itself leaves as
     * InvocationTargetException through sneakyThrow, and cls must be a subtype of the return type
     * or the cast throws.
     */
    public static a1_2 createInstance(Class cls) {
        try {
            Constructor declaredConstructor;
            try {
                declaredConstructor = cls.getDeclaredConstructor(null);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            }
            if (!Modifier.isPublic(declaredConstructor.getModifiers())) {
                throw new RuntimeException("Cannot create an instance of " + cls);
            }
            try {
                Object instance = declaredConstructor.newInstance(null);
                Intrinsics.checkNotNull(instance);
                return (a1_2) instance;
            } catch (InstantiationException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns 2 when the diagonal in inches is at least 6.5, else 1; any exception also gives 1.
     * Each side divides pixels by the larger of densityDpi and that axis's dpi: 1080 by 2400
     * pixels at 440 dpi gives 2.45 and 5.45 inches, a diagonal near 5.98, so 1.
     */
    public static int getScreenType(Context context) {
        DisplayMetrics displayMetrics;
        boolean large = false;
        try {
            displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
            if (Math.sqrt(Math.pow((double) (((float) displayMetrics.widthPixels) / (displayMetrics.densityDpi > displayMetrics.xdpi ? (float) displayMetrics.densityDpi : displayMetrics.xdpi)), 2.0d) + Math.pow((double) (((float) displayMetrics.heightPixels) / (displayMetrics.densityDpi > displayMetrics.ydpi ? (float) displayMetrics.densityDpi : displayMetrics.ydpi)), 2.0d)) >= 6.5d) {
                large = true;
            }
        } catch (Exception e) {
        }
        return large ? 2 : 1;
    }

    // Folds the text into four bytes and maps each byte onto one character.
    public static String generateHashString(String str) {
        int index;
        byte[] folded = new byte[4];
        for (int i = 0; i < str.length(); i++) {
            // Each character is XORed into slot i % 4 and cut to a byte: for AB, slot 0 holds 65,
            // slot 1 holds 66, and slots 2 and 3 stay 0.
            folded[i % 4] = (byte) (folded[i % 4] ^ str.charAt(i));
        }
        String result = "";
        for (int i2 = 0; i2 < 4; i2++) {
            // A negative byte gets 186 added before the cast: -10 becomes 176, which as a byte is
            // -80, and the mask below turns it back into 176.
            if (folded[i2] < 0) {
                folded[i2] = (byte) (folded[i2] + 186);
            }
            index = folded[i2];
            if (index < 0) {
                index = index & 255;
            }
            // The index is taken modulo 62, so 65 gives 3 and 176 gives 52; an empty input leaves
            // all four indices at 0.
            result = StringBuilders.of(result).append("".charAt(index % 62)).toString();
        }
        // Logs both the input text and its result.
        Logger2.log("HashUtilsSupportTSV", "generateSimpleHashString content = " + str + " randomString = " + result);
        return result;
    }

    /**
     * Reads the private mService field declared on the manager's runtime class; getDeclaredField
     * does not search superclasses, so a missing field throws NoSuchFieldException. Accessibility
     * is restored in finally whether or not the read succeeds.
     */
    public static Object getConnectivityService(ConnectivityManager connectivityManager) throws IllegalAccessException, NoSuchFieldException {
        PackageFileUtil.requireNotNull(connectivityManager);
        PackageFileUtil.checkNotBlank("mService");
        Field declaredField = connectivityManager.getClass().getDeclaredField("mService");
        boolean isAccessible = declaredField.isAccessible();
        try {
            if (!isAccessible) {
                declaredField.setAccessible(true);
            }
            return declaredField.get(connectivityManager);
        } finally {
            declaredField.setAccessible(isAccessible);
        }
    }

    public static String getNavigatorName(Class cls) {
        LinkedHashMap linkedHashMap = NavigatorRegistry.names;
        String str = (String) linkedHashMap.get(cls);
        if (str == null) {
            Navigator.Name navigatorName = (Navigator.Name) cls.getAnnotation(Navigator.Name.class);
            str = navigatorName != null ? navigatorName.value() : null;
            if (str == null || str.length() <= 0) {
                throw new IllegalArgumentException("No @Navigator.Name annotation found for ".concat(cls.getSimpleName()).toString());
            }
            linkedHashMap.put(cls, str);
        }
        Intrinsics.checkNotNull(str);
        return str;
    }

    /**
     * Returns null for null data or when no digest instance can be obtained; otherwise the digest
     * of data from an instance used by this call alone.
     */
    public static byte[] md5(byte[] data) {
        MessageDigest digest = null;
        if (data == null) {
            return null;
        }
        MessageDigest messageDigest;
        synchronized (NetworkUtils.class) {
            if (cachedDigest == null) {
                try {
                    // On failure cachedDigest stays null, so every later call retries the
                    // creation.
                    cachedDigest = MessageDigest.getInstance("");
                } catch (NoSuchAlgorithmException e) {
                    Logger2.logError("CommonExtendHashUtils", "MD5 algorithm not found", e);
                }
            }
            messageDigest = cachedDigest;
        }
        if (messageDigest != null) {
            try {
                // Each call works on its own clone; if cloning is unsupported, a new instance is
                // made instead.
                digest = (MessageDigest) messageDigest.clone();
            } catch (CloneNotSupportedException e) {
                try {
                    digest = MessageDigest.getInstance("");
                } catch (NoSuchAlgorithmException e2) {
                    Logger2.log("CommonExtendHashUtils", e2.toString());
                    digest = null;
                }
            }
        }
        if (digest == null) {
            return null;
        }
        digest.update(data);
        return digest.digest();
    }

    /**
     * Maps a one-bit flag from 1 to 512 to its bit position 0 to 9, so 64 gives 6; any other
     * value, including a combination such as 3, throws IllegalArgumentException.
     */
    public static int typeToIndex(int i) {
        switch (i) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 4:
                return 2;
            case 8:
                return 3;
            case 16:
                return 4;
            case 32:
                return 5;
            case 64:
                return 6;
            case 128:
                return 7;
            case 256:
                return 8;
            case 512:
                return 9;
            default:
                throw new IllegalArgumentException(KeyValueOutputStream.appendNumber(i, "type needs to be >= FIRST and <= LAST, type="));
        }
    }

    /**
     * Calls method str declared on obj's runtime class, not an inherited one; null parameterTypes
     * and args stand for a no-argument method in Java reflection. Accessibility is turned on only
     * when needed and restored in finally, and an exception thrown by the target reaches the
     * caller wrapped in InvocationTargetException.
     */
    public static Object invokeMethod(Object obj, String str, Class[] parameterTypes, Object[] args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        PackageFileUtil.requireNotNull(obj);
        PackageFileUtil.checkNotBlank(str);
        Method declaredMethod = obj.getClass().getDeclaredMethod(str, parameterTypes);
        boolean isAccessible = declaredMethod.isAccessible();
        try {
            if (!isAccessible) {
                declaredMethod.setAccessible(true);
            }

            return declaredMethod.invoke(obj, args);

        } finally {
            declaredMethod.setAccessible(isAccessible);
        }
    }

    /**
     * Returns false unless the SIM state is 5, and also when that query throws
     * IllegalStateException. It then asks the inner service's getMobileDataEnabled, falls back to
     * the manager's own method if that fails, and returns false when both fail.
     */
    public static boolean isMobileDataEnabled(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService("phone");
        try {
            if (telephonyManager.getSimState() != 5) {
                return false;
            }
        } catch (IllegalStateException e) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
        try {
            Object connectivityService = getConnectivityService(connectivityManager);
            // A null result fails the unboxing and sends control to the fallback like any other
            // exception.
            return ((Boolean) invokeMethod(connectivityService, "getMobileDataEnabled", null, null)).booleanValue();
        } catch (Exception e) {

            try {
                return ((Boolean) invokeMethod(connectivityManager, "getMobileDataEnabled", null, null)).booleanValue();
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Parses a status line into version, code and message. The HTTP/1. form needs at least nine
     * characters, a space at index 8 and a minor digit 0 or 1 at index 7; the other accepted
     * prefix starts the code at index 4 and keeps HTTP_1_0.
     */
    public static ByteBody parseStatusLine(String str) throws ProtocolException {
        int i;
        Intrinsics.checkNotNullParameter(str, "statusLine");
        HttpVersion httpVersion = HttpVersion.HTTP_1_0;
        if (StringUtils.startsWith(str, "HTTP/1.", false)) {
            i = 9;
            if (str.length() < 9 || str.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: " + str);
            }
            int charAt = str.charAt(7) - '0';
            if (charAt == 0) {
                httpVersion = HttpVersion.HTTP_1_0;
            } else if (charAt == 1) {
                httpVersion = HttpVersion.HTTP_1_1;
            } else {
                throw new ProtocolException("Unexpected status line: " + str);
            }
        } else {
            i = 4;
            if (!StringUtils.startsWith(str, "", false)) {
                throw new ProtocolException("Unexpected status line: " + str);
            }
        }
        int lastChar = str.length();
        // The code is exactly three characters; if more text follows, it must start with a space
        // and the message begins after it: HTTP/1.1 404 Not Found gives HTTP_1_1, 404 and Not
        // Found, while HTTP/1.1 200 gives an empty message.
        int codeEnd = i + 3;
        if (lastChar >= codeEnd) {
            int parseInt;
            try {
                String substring = str.substring(i, codeEnd);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                parseInt = Integer.parseInt(substring);
            } catch (NumberFormatException e) {
                throw new ProtocolException("Unexpected status line: " + str);
            }
            String message = "";
            if (str.length() > codeEnd) {
                if (str.charAt(codeEnd) != ' ') {
                    throw new ProtocolException("Unexpected status line: " + str);
                }
                String substring2 = str.substring(i + 4);
                Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                message = substring2;
            }
            return new ByteBody(httpVersion, parseInt, message);
        } else {
            throw new ProtocolException("Unexpected status line: " + str);
        }
    }

    /**
     * Sets mobile data through the inner service when it can be read and is non-null, otherwise
     * through the manager's own method; true means one call returned without throwing, not that
     * the state changed.
     */
    public static boolean setMobileDataEnabled(Context context, boolean enabled) {
        boolean fallbackDone = false;
        Class<Boolean> cls = Boolean.TYPE;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
        boolean serviceDone;
        try {
            Object connectivityService = getConnectivityService(connectivityManager);
            if (connectivityService != null) {
                invokeMethod(connectivityService, "setMobileDataEnabled", new Class[]{cls}, new Object[]{Boolean.valueOf(enabled)});
                serviceDone = true;
            } else {
                serviceDone = false;
            }
        } catch (Exception e) {
            serviceDone = false;
        }
        if (!serviceDone) {
            try {
                invokeMethod(connectivityManager, "setMobileDataEnabled", new Class[]{cls}, new Object[]{Boolean.valueOf(enabled)});
                fallbackDone = true;
            } catch (Exception e) {
            }
        }
        return (serviceDone || fallbackDone);
    }

    /**
     * Resolves attribute i using the platform style Animation_Activity through the context and
     * returns its resource id, or -1 when no resource id is found; the TypedArray is recycled
     * before returning.
     */
    public static int getResourceIdFromAttr(Context context, int i) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{i});

        int resourceId = obtainStyledAttributes.getResourceId(0, -1);

        obtainStyledAttributes.recycle();

        return resourceId;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
