/*
 * Static helpers plus a small abstract base with progress accessors and empty Glide hooks. The
 * thumbnail path runs from loadThumbnail, which picks a branch by the item's runtime type, into
 * getImageThumbnail or getVideoThumbnail. Those two resolve a MediaStore id through queryMediaId
 * and fall back to ThumbnailHelper or ThumbnailUtils when the store yields no thumbnail.
 * reportConnectionInfo turns the fields of a ScanStats into two analytics events and reads the
 * Wi-Fi SSID through getCurrentSsid. The remaining methods format sizes, percentages and
 * durations, resolve theme attributes into integers or interpolators, and wrap Fragment navigation
 * and result calls.
 */
package app.media;

import android.animation.TimeInterpolator;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Size;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;
import android.webkit.MimeTypeMap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.umeng.analytics.MobclickAgent;
import com.gallatro.zclone.MainApplication;
import com.gallatro.zclone.R;

import androidx.fragment.app.Fragment;

import app.compat.PrefsStore;

import thumbs.ThumbnailException;

import net.draverix.ConnectionInfo;
import net.draverix.ConnectionStatus;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ka.Intrinsics;

import motion.CubicMotion;
import lazy.LazyValue;
import motion.MotionContext;
import v9.Lazy;
import motion.MotionType;
import motion.PathMotion;

import x9.c_2;

import stats.ScanStats;

import function.ThunkFunction;

import failures.ErrorCodeException;

import common.Texts;

import app.download.FileItem;

import app.item.AppInfoRecord;
import mediaitems.AudioItem;
import mediaitems.ImageItem;
import app.video.VideoItem;
import app.item.BackupFile;

import apps.ApkUtils;

import thumbnails.ThumbnailHelper;

import app.util.AppHelpers;

import androidx.navigation.NavController;

import protocol.ProtocolTypes;

import app.lifecycle2.AppHolder;

import logging.Logger2;

import hotspot.FileNameUtils;
import hotspot.SsidUtils;

/**
 * Subclasses must supply getProgress and setProgress; the Glide hooks and onPrepare have empty
 * defaults, so overriding them is optional. Every other member is static and needs no instance.
 */
public abstract class MediaUtils {
    public static String sCurrentTag;

    /**
     * Formats length elements of array, starting at offset, as "[a, b]"; offset + length must not
     * exceed the array length. An element that is the very object passed as collection prints as
     * "(this Collection)" instead of its toString, which keeps a collection that contains itself
     * from recursing. Example: array {w, x, y, z}, offset 1, length 2 gives "[x, y]"; length 0
     * gives "[]".
     */
    public static final String subarrayToString(final Object[] array, int offset, final int length, final c_2 collection) {
        // Capacity guesses three characters per element plus the brackets; the builder grows if
        // the elements are longer.
        StringBuilder sb = new StringBuilder(length * 3 + 2);
        sb.append("[");
        for (int i = 0; i < length; ++i) {
            if (i > 0) {
                sb.append(", ");
            }
            final Object element = array[offset + i];
            // Identity comparison, not equals, so only that same instance is replaced.
            if (element == collection) {
                sb.append("(this Collection)");
            } else {
                sb.append(element);
            }
        }
        final String string = sb.append("]").toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    /**
     * Returns file as a percentage of total with one decimal in US format, clamped only at the
     * upper end. Example: 1 of 3 gives 33.333..., printed as "33.3"; 5 of 4 gives "100.0". A total
     * of zero or less returns "0.0" before dividing, so there is no division by zero.
     */
    public static String formatPercent(long file, long total) {
        if (total <= 0) {
            return "0.0";
        }
        double v = (double) file / total * 100.0;
        if (v > 100.0) v = 100.0;
        return String.format(Locale.US, "%.1f", v);
    }

    /**
     * Sends the Scan_Page_Info and Scan_Connect_Info analytics events for one scan session at most
     * once. It returns at once when the stats are null, were never started, or were already
     * reported, and it sets reported before building anything, so a failure part way still counts
     * as the report. connectionInfo is the receiver side and may be null; connectionInfo2 is the
     * sender side and is read without a null check. Any exception inside the body is swallowed and
     * nothing further is sent.
     */
    public static void reportConnectionInfo(final ScanStats baseMessageHandler, ConnectionInfo connectionInfo, ConnectionInfo connectionInfo2, boolean success) {
        if (baseMessageHandler == null || !baseMessageHandler.started || baseMessageHandler.reported) return;
        baseMessageHandler.reported = true;
        try {
            long connectDuration = 0L;
            // Durations run up to now from startTime and connectTime; a zero timestamp yields 0
            // rather than the time since the epoch.
            long scanDuration = (baseMessageHandler.startTime > 0L) ? (System.currentTimeMillis() - baseMessageHandler.startTime) : 0L;
            if (baseMessageHandler.connectTime > 0L) {
                connectDuration = System.currentTimeMillis() - baseMessageHandler.connectTime;
            }
            final long currentTimeMillis = System.currentTimeMillis();
            final Map<String, Object> map = new LinkedHashMap<>();

            String resultDetail;
            String discoverResult;
            String result;
            // A session with neither success nor a recorded connectTime is reported as
            // "no_devices" with no detail. Otherwise ProtocolTypes.getKind maps connectionType to
            // 0 ap, 1 lan or 2 widi; any other kind yields "no_connect_have_device" and leaves the
            // detail and the discover result null.
            if (success || baseMessageHandler.connectTime != 0L) {
                String mode;
                final int kind = ProtocolTypes.getKind(baseMessageHandler.connectionType);
                if (kind != 0) {
                    if (kind != 1) {
                        if (kind != 2) {
                            result = "no_connect_have_device";
                            mode = null;
                        } else {
                            mode = "widi";
                            result = null;
                        }
                    } else {
                        mode = "lan";
                        result = null;
                    }
                } else {
                    mode = "ap";
                    result = null;
                }

                // result is still null only when one of the three modes matched, so mode is set
                // here. Example: kind 1 with success gives "connect_lan_success".
                if (result == null) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append("connect_");
                    sb.append(mode);
                    sb.append(success ? "_success" : "_failed");
                    final String prefix = sb.toString();
                    result = prefix;
                    // Only a successful type 1 connection compares the current SSID with
                    // originSsid. Equal gives "_preright"; a non-empty originSsid that passes
                    // FileNameUtils.isHotspotSsid gives "_prewrong"; anything else gives "_prenone". The
                    // test is on the raw type, not on kind.
                    if (success && baseMessageHandler.connectionType == 1) {
                        final String currentSsid = getCurrentSsid(AppHolder.app);
                        Logger2.log("TS.ScanStats", "current ssid:" + currentSsid + ", origin ssid:" + baseMessageHandler.originSsid);
                        if (currentSsid != null && currentSsid.equals(baseMessageHandler.originSsid)) {
                            final StringBuilder sb2 = new StringBuilder();
                            sb2.append(prefix);
                            sb2.append("_preright");
                            resultDetail = sb2.toString();
                        } else {
                            resultDetail = ((!TextUtils.isEmpty(baseMessageHandler.originSsid) && FileNameUtils.isHotspotSsid(baseMessageHandler.originSsid)) ? new StringBuilder().append(prefix).append("_prewrong") : new StringBuilder().append(prefix).append("_prenone"))
                                    .toString();
                        }
                    } else {
                        // Outside the SSID check the detail equals result, with "_offline"
                        // appended when the stats say the device was not online, e.g.
                        // "connect_lan_failed_offline".
                        resultDetail = prefix;
                        if (!baseMessageHandler.online) {
                            final StringBuilder sb3 = new StringBuilder();
                            sb3.append(prefix);
                            sb3.append("_offline");
                            resultDetail = sb3.toString();
                        }
                    }
                    discoverResult = null;
                    // The discover-method result is built only for raw connectionType 1 with a
                    // non-empty discoverMethod, as
                    // "connect_<mode>_<success|failed>_<discoverMethod>"; otherwise it stays null.
                    if (baseMessageHandler.connectionType == 1) {
                        if (!TextUtils.isEmpty(baseMessageHandler.discoverMethod)) {
                            final StringBuilder sb4 = new StringBuilder();
                            sb4.append("connect_");
                            sb4.append(mode);
                            String suffix;
                            if (success) {
                                suffix = "_success";
                            } else {
                                suffix = "_failed";
                            }
                            sb4.append(suffix);
                            sb4.append("_");
                            sb4.append(baseMessageHandler.discoverMethod);
                            discoverResult = sb4.toString();
                        }
                    }
                } else {
                    discoverResult = null;
                    resultDetail = null;
                }
            } else {
                result = "no_devices";
                discoverResult = null;
                resultDetail = null;
            }

            // Receiver values default to version -1 and an empty share string when the receiver
            // info is null.
            final int receiverVersion = (connectionInfo != null) ? connectionInfo.receiverVersion : -1;
            String senderShare = (String) connectionInfo2.extras.get("extra_net_bf_share");
            String receiverShare = (connectionInfo != null) ? (String) connectionInfo.extras.get("extra_net_bf_share") : "";

            if (senderShare == null) {
                senderShare = "";
            }
            if (receiverShare == null) {
                receiverShare = "";
            }

            // The network is "WIFI" when the status carries a non-empty address, "NOT_WIFI" when
            // it does not, and "unknown" when there is no status.
            String receiverNetwork;
            if (connectionInfo != null && connectionInfo.connectionStatus != null) {
                ConnectionStatus status = connectionInfo.connectionStatus;
                String network;
                if (TextUtils.isEmpty(status.address)) {
                    network = "NOT_WIFI";
                } else {
                    network = "WIFI";
                }
                receiverNetwork = network;
            } else {
                receiverNetwork = "unknown";
            }

            String senderNetwork;
            ConnectionStatus status2 = connectionInfo2.connectionStatus;
            if (status2 == null) {
                senderNetwork = "unknown";
            } else if (TextUtils.isEmpty(status2 .address)) {
                senderNetwork = "NOT_WIFI";
            } else {
                senderNetwork = "WIFI";
            }
            // networkPair puts the sender first, then the receiver, as
            // STATE-NETWORK_STATE-NETWORK, where STATE is CONNECT when the share extra contains
            // "CONNECT". Example: a sender share "CONNECT" with an address and no receiver info
            // gives "CONNECT-WIFI_OFFLINE-unknown".
            final StringBuilder sb5 = new StringBuilder();
            String senderState;
            if (senderShare.contains("CONNECT")) {
                senderState = "CONNECT-";
            } else {
                senderState = "OFFLINE-";
            }
            sb5.append(senderState);
            sb5.append(senderNetwork);
            sb5.append("_");
            String receiverState;
            if (receiverShare.contains("CONNECT")) {
                receiverState = "CONNECT-";
            } else {
                receiverState = "OFFLINE-";
            }
            sb5.append(receiverState);
            sb5.append(receiverNetwork);
            final String networkPair = sb5.toString();
            // LinkedHashMap keeps insertion order, so the logged map lists keys in this order. The
            // fields after the computed ones are fixed constants in both events.
            map.put("result", result);
            map.put("result_detail", resultDetail);
            map.put("retry_reason", null);
            map.put("discover_method_result", discoverResult);
            map.put("extra", PrefsStore.extraInfo);
            map.put("retry_cnt", String.valueOf(0));
            map.put("connect_ssid", baseMessageHandler.connectSsid);
            map.put("scan_time_no_device", String.valueOf(scanDuration));
            map.put("scan_qr_time_no_device", String.valueOf(0L));
            map.put("no_connect_time", String.valueOf(0L));
            map.put("connect_time", String.valueOf(connectDuration));
            map.put("first_scan_time", String.valueOf(0L));
            map.put("scan_by", baseMessageHandler.scanBy);
            map.put("receiver_ver", String.valueOf(receiverVersion));
            map.put("ble_info", null);
            map.put("sender_receiver_network", networkPair);
            map.put("connect_ble", String.valueOf(false));
            map.put("connect_ble_duration", String.valueOf(0L));
            map.put("ble_start_ap", String.valueOf(false));
            map.put("ble_result", String.valueOf(-3));
            String apMode;
            // ap_mode is "5g" or "2g" from the receiver's is5g flag, and null when there is no
            // receiver info.
            if (connectionInfo == null) {
                apMode = null;
            } else if (connectionInfo.is5g) {
                apMode = "5g";
            } else {
                apMode = "2g";
            }
            map.put("ap_mode", apMode);
            map.put("ble_cnt", String.valueOf(-1));
            map.put("connected_ios", String.valueOf(false));
            Logger2.log("TS.ScanStats", "collectClientConnectionInfo-Page: " + map);
            MobclickAgent.onEventObject(AppHolder.app, "Scan_Page_Info", map);
            // The second event repeats the first map's values, except that it leaves out
            // result_detail and adds work_mode "clone"; the key order also differs slightly.
            final Map<String, Object> map2 = new LinkedHashMap<>();
            map2.put("result", result);
            map2.put("retry_reason", null);
            map2.put("discover_method_result", discoverResult);
            map2.put("extra", PrefsStore.extraInfo);
            map2.put("retry_cnt", String.valueOf(0));
            map2.put("connect_ssid", baseMessageHandler.connectSsid);
            map2.put("scan_time_no_device", String.valueOf(scanDuration));
            map2.put("scan_qr_time_no_device", String.valueOf(0L));
            map2.put("no_connect_time", String.valueOf(0L));
            map2.put("connect_time", String.valueOf(connectDuration));
            map2.put("first_scan_time", String.valueOf(0L));
            map2.put("scan_by", baseMessageHandler.scanBy);
            map2.put("receiver_ver", String.valueOf(receiverVersion));
            map2.put("sender_receiver_network", networkPair);
            map2.put("ble_info", null);
            map2.put("connect_ble", String.valueOf(false));
            map2.put("connect_ble_duration", String.valueOf(0L));
            map2.put("ble_start_ap", String.valueOf(false));
            map2.put("ble_result", String.valueOf(-3));
            map2.put("ble_cnt", String.valueOf(-1));
            String apMode2;
            if (connectionInfo == null) {
                apMode2 = null;
            } else if (connectionInfo.is5g) {
                apMode2 = "5g";
            } else {
                apMode2 = "2g";
            }
            map2.put("ap_mode", apMode2);
            map2.put("connected_ios", String.valueOf(false));
            map2.put("work_mode", "clone");
            Logger2.log("TS.ScanStats", "collectClientConnectionInfo-Connect: " + map2);
            MobclickAgent.onEventObject(AppHolder.app, "Scan_Connect_Info", map2);
        } catch (final Exception ex) {
        }
    }

    /**
     * The component registry of the Glide instance. Glide builds it itself from its pools and
     * context (its RegistryFactory, which R8 had inlined here): the defaults first, then the
     * manifest modules and the app module's registerComponents.
     */
    public static Registry createGlideRegistry(final Glide glide, final List list, final MediaUtils appModule) {
        // list and appModule are not read; the registry returned is the one the given Glide
        // instance already holds.
        return glide.getRegistry();
    }

    /**
     * Empty hook; the glideConfig builder is left unchanged unless a subclass overrides this.
     */
    public void onAttachContext(final Context context, final com.bumptech.glide.GlideBuilder glideConfig) {
    }

    /**
     * Subclasses read the current progress of target here; setProgress is the write counterpart.
     */
    public abstract float getProgress(final Object target);

    public void onPrepare() {
    }

    public void registerComponents(final Registry registry) {
    }

    public abstract void setProgress(final Object target, final float value);

    /**
     * Renders drawable into a new bitmap of its intrinsic size. The bitmap is ARGB_8888 unless the
     * drawable reports itself opaque, in which case the smaller RGB_565 is used. A drawable
     * without a positive intrinsic width and height makes createBitmap throw; the exception is
     * swallowed and null is returned. setBounds changes the drawable's own bounds as a side
     * effect.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmapTmp = null;
        try {
            bitmapTmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmapTmp);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        } catch (Exception e) {
        }
        return bitmapTmp;
    }

    /**
     * The receiver must be non-null; the lookup itself is left to AppHelpers.findNavController.
     */
    public static final NavController getFragmentScope(Fragment $this$findNavController) {
        Intrinsics.checkNotNullParameter($this$findNavController, "<this>");
        return AppHelpers.findNavController($this$findNavController);
    }

    /**
     * Returns the normalized SSID of the Wi-Fi network the device is associated with. It returns
     * null when the application is null, when the network id is -1 (no association), or when the
     * SSID is empty. reportConnectionInfo calls it with AppHolder.app to compare against the
     * origin SSID.
     */
    public static String getCurrentSsid(MainApplication mainApplicationTmp) {
        if (mainApplicationTmp != null) {
            WifiInfo connection = ((WifiManager) mainApplicationTmp.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            if (connection.getNetworkId() != -1) {
                String ssidStr = connection.getSSID();
                return TextUtils.isEmpty(ssidStr) ? null : SsidUtils.normalizeSsid(ssidStr);
            }
        }
        return null;
    }

    /**
     * Divides by 1024 until the value drops below 1024, counting the steps to pick B, KB, MB or
     * GB, with 0, 1 and 2 decimals for KB, MB and GB. Examples: 512 gives "512B"; 1536 is 1.5 and
     * prints "2KB" under half-up rounding; 5,242,880 gives "5.0MB". Four or more steps (1 TB and
     * up) fall to the default branch and print the raw byte count with unit B.
     */
    public static String formatFileSize(long length) {
        double fileSize = (double) length;
        int index = 0;
        while (fileSize >= 1024.0) {
            fileSize /= 1024.0;
            index++;
        }
        /**
         * Similar to {@link android.text.format.Formatter#formatFileSize}, 1K = 1024
         * 相似类{@link android.text.format.Formatter#formatFileSize}，1K = 1024
         */
        String number = "";
        String unit = "B";
        switch (index) {
            case 0:
                number = length + number;
                unit = "B";
                break;
            case 1:
                number = String.format(Locale.US, "%.0f", fileSize);
                unit = "KB";
                break;
            case 2:
                number = String.format(Locale.US, "%.1f", fileSize);
                unit = "MB";
                break;
            case 3:
                number = String.format(Locale.US, "%.2f", fileSize);
                unit = "GB";
                break;
            default:
                number = length + "";
        }

        // The Pair only joins number and unit, with no separator between them.
        Pair<CharSequence, CharSequence> p = Pair.create(number, unit);
        return p.first + "" + p.second;
    }

    /**
     * Parses points[index] as a float and requires it to lie in [0, 1], with both ends accepted. A
     * non-numeric entry throws NumberFormatException from parseFloat and an out-of-range one
     * throws IllegalArgumentException, so a bad theme string fails when resolveInterpolator runs.
     */
    public static float parseControlPoint(int index, String[] points) {
        float point = Float.parseFloat(points[index]);
        if (point < 0 || point > 1) {
            throw new IllegalArgumentException(
                    "Motion easing control point value must be between 0 and 1; instead got: "
                            + point);
        }
        return point;
    }

    /**
     * duration is in seconds. Zero or negative gives "", under 60 uses progress_seconds, under an
     * hour progress_min_sec, under a day progress_hour_min with the seconds dropped, and a day or
     * more progress_24h. Example: 3725 gives 62 min 5 s, then 1 hour 2 min, so
     * progress_hour_min(1, 2).
     */
    public static String formatDuration(MainApplication application, long duration) {
        if (duration <= 0) return "";
        if (duration < 60)
            return application.getString(R.string.progress_seconds, duration);

        long min = duration / 60;
        long second = duration % 60;
        if (min >= 60) {
            long hour = min / 60;
            min = min % 60;
            if (hour >= 24)
                return application.getString(R.string.progress_24h);

            return application.getString(R.string.progress_hour_min, hour, min);
        } else
            return application.getString(R.string.progress_min_sec, min, second);
    }

    /**
     * True when string has the form name(...): it starts with function followed by "(" and ends
     * with ")". "path(M0 0)" matches "path"; "path" alone and "path(M0 0" do not.
     */
    public static boolean startsWithFunction(String string, String function) {
        return string.startsWith(function + "(") && string.endsWith(")");
    }

    /**
     * Builds the strategy for type: a LazyValue wrapping function, or a CubicMotion or PathMotion
     * that holds both function and the shared MotionContext.INSTANCE singleton.
     */
    public static Lazy createMotionStrategy(MotionType type, ThunkFunction function) {
        Lazy motionStrategy;
        MotionContext context = MotionContext.INSTANCE;

        // This switches on the ordinal, so the mapping follows the declaration order of
        // LazyMode: 0 lazy value, 1 cubic, 2 path. Reordering or inserting constants changes
        // which strategy a type gets. Any ordinal above 2 throws ErrorCodeException.
        switch (type.ordinal()) {
            case 0:
                LazyValue lazyValue = new LazyValue(function);
                motionStrategy = lazyValue;
                break;
            case 1:
                CubicMotion cubicMotion = new CubicMotion();
                cubicMotion.function = function;
                cubicMotion.context = context;
                motionStrategy = cubicMotion;
                break;
            case 2:
                PathMotion pathMotion = new PathMotion();
                pathMotion.function = function;
                pathMotion.context = context;
                motionStrategy = pathMotion;
                break;
            default:
                throw new ErrorCodeException(0);
        }
        return motionStrategy;
    }

    // Get or create a thumbnail for image
    public static Bitmap getImageThumbnail(Context context, String id, String path) {
        Bitmap bitmap = null;
        int videoId = -1;

        try {
            // A null or non-numeric id throws here and leaves videoId at -1, which triggers the
            // lookup by path.
            videoId = Integer.parseInt(id);
        } catch (Exception e) {

        }

        // Query it if no valid id is provided
        if (videoId <= 0)
            videoId = queryMediaId(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);

        if (videoId > 0) {
            try {
                BitmapFactory.Options pathOptions = new BitmapFactory.Options();
                pathOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), videoId,
                        MediaStore.Images.Thumbnails.MINI_KIND, pathOptions);
            } catch (Exception e) {
            }
        }

        // In the case of below:
        // 1. id == -1
        // 2. query record is invalid
        // 3. query thumbnail failed
        // Check the system version, maybe we need create a thumbnail
        if (bitmap == null) {
            // On Android Q and later the thumbnail is made from the file at 256 by 256 through
            // ThumbnailHelper, and an IOException leaves null; earlier versions use
            // ThumbnailHelper.createFileThumbnail.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File file = new File(path);
                Size imageSize = new Size(256, 256);
                try {
                    bitmap = ThumbnailHelper.createThumbnail(file, imageSize);
                } catch (IOException e) {
                }
            } else {
                bitmap = ThumbnailHelper.createFileThumbnail(path);
            }
        }

        return bitmap;
    }

    /**
     * Picks a thumbnail by the runtime type of fileItem, testing video, audio, image, app record
     * and backup file in that order, so the first match wins. It may return null when the chosen
     * source has nothing. It throws ThumbnailException for an unsupported type, an app icon that
     * cannot be loaded, an APK without an icon, or a backup file whose extension has no MIME type.
     */
    public static Bitmap loadThumbnail(MainApplication mainApplication, FileItem fileItem)
            throws ThumbnailException {
        Logger2.log("VVVVV", "........................: " + fileItem);

        Bitmap bitmap = null;

        if (fileItem instanceof VideoItem) { // For video file
            VideoItem vi = (VideoItem) fileItem;
            bitmap = MediaUtils.getVideoThumbnail(mainApplication, vi.id, vi.path);
        } else if (fileItem instanceof AudioItem) { // For audio album
            AudioItem ai = (AudioItem) fileItem;
            // Audio thumbnails come from the album, not the track: the URI is built from albumId.
            Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, ai.albumId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Size imageSize = new Size(256, 256);
                try {
                    bitmap = ThumbnailHelper.createContentThumbnail(
                            mainApplication.getContentResolver(), uri, imageSize);
                } catch (IOException e) {
                }
            } else {
                // Before Q, the album row's ALBUM_ART column holds a file path, which is decoded
                // and scaled to 256 by 256. When the art is null, the cursor is closed below and
                // the method returns null.
                String[] projection = new String[] {
                        MediaStore.Audio.Albums.ALBUM_ART
                };

                Cursor cursor = mainApplication.getContentResolver().query(uri, projection, null,
                        null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int index = cursor
                                .getColumnIndexOrThrow(MediaStore.Audio.Albums.ALBUM_ART);
                        String art = cursor.getString(index);

                        if (art != null) {
                            Bitmap bm = BitmapFactory.decodeFile(art);
                            if (bm != null) {
                                bm = Bitmap.createScaledBitmap(bm, 256,
                                        256, true);
                            }
                            // The early return skips the close at the end of the block, so the
                            // cursor is closed here first.
                            cursor.close();
                            return bm;
                        }
                    }

                    cursor.close();
                }
            }
        } else if (fileItem instanceof ImageItem) { // For image file
            ImageItem ii = (ImageItem) fileItem;
            bitmap = MediaUtils.getImageThumbnail(mainApplication, ii.id, ii.path);
        } else if (fileItem instanceof AppInfoRecord) { // For App
            AppInfoRecord ai = (AppInfoRecord) fileItem;

            // Installed packages take their icon from the package manager; other records are read
            // as APK files on disk.
            if (ai.isApp) {
                String packageName = ai.packageName;

                try {

                    PackageManager manager = mainApplication.getPackageManager();
                    PackageInfo packageInfo = manager.getPackageInfo(packageName, 0);
                    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                    Drawable icon = applicationInfo.loadIcon(manager);
                    if (icon == null) {
                        throw new ThumbnailException(
                                "The package " + packageName + " load icon failed."
                        );
                    }

                    // Bitmap icons are copied into an immutable bitmap so the result does not
                    // share the drawable's bitmap; other drawables are drawn onto a fresh
                    // ARGB_8888 bitmap at their intrinsic size.
                    if (icon instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) icon).getBitmap();
                        if (bitmap != null) {
                            bitmap = bitmap.copy(bitmap.getConfig(), false);
                        }
                    } else {
                        bitmap = Bitmap.createBitmap(
                                icon.getIntrinsicWidth(),
                                icon.getIntrinsicHeight(),
                                Bitmap.Config.ARGB_8888
                        );
                        Canvas canvas = new Canvas(bitmap);
                        icon.setBounds(
                                0,
                                0,
                                canvas.getWidth(),
                                canvas.getHeight()
                        );
                        icon.draw(canvas);
                    }
                } catch (IllegalArgumentException e) {
                    // An IllegalArgumentException, such as createBitmap getting a size of zero or
                    // less, maps to the size message; any other failure, including an unknown
                    // package name, maps to the "don't exist" message.
                    throw new ThumbnailException(
                            Texts.concat("The package ", packageName, " load icon height or width must > 0")
                    );
                } catch (Exception e) {
                    throw new ThumbnailException(
                            Texts.concat("The package ", packageName, " don't exist.")
                    );
                }
            } else {
                // When path is a directory, the icon is read from base.apk inside it; otherwise
                // path itself must be the APK.
                String path = ai.path;
                File appFile = new File(path);
                StringBuilder sb = new StringBuilder();
                sb.append(appFile.getAbsolutePath());
                if (appFile.isDirectory()) {
                    sb.append("/base.apk");
                }
                Drawable apkIcon = ApkUtils.getApkIcon(mainApplication, sb.toString());
                if (apkIcon == null) {
                    throw new ThumbnailException(
                            Texts.concat("The apk ", path, " don't exist or has no thumbnail.")
                    );
                }

                if (apkIcon instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) apkIcon).getBitmap();
                } else {
                    bitmap = drawableToBitmap(apkIcon);
                }

                // The bitmap is copied for the same reason as installed icons, whichever way it
                // was obtained.
                if (bitmap != null) {
                    bitmap = bitmap.copy(bitmap.getConfig(), false);
                }
            }
        } else if (fileItem instanceof BackupFile) { // For any files
            String path = fileItem.path;
            File entryFile = new File(path);
            Locale locale = Locale.US;
            // The extension is the text after the last dot, lowercased in the US locale; a name
            // without a dot uses the whole name as the extension. Example: "Photo.JPG" gives
            // "jpg", which maps to image/jpeg.
            String suffix = kotlin.text.StringsKt.substringAfterLast(entryFile.getName(), '.', entryFile.getName()).toLowerCase(locale);
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String type = mimeTypeMap.getMimeTypeFromExtension(suffix);
            if (type == null) {
                String message = Texts.concat("File[", path, "] can't get MIME type.");
                throw new ThumbnailException(message);
            }

            if (type.startsWith("image/")) {
                bitmap = MediaUtils.getImageThumbnail(mainApplication, "-1", path);
            } else if (type.startsWith("video/")) {
                bitmap = MediaUtils.getVideoThumbnail(mainApplication,"-1", path);
            } else if ((type.startsWith("application/"))) {
                Drawable apkIcon = ApkUtils.getApkIcon(mainApplication, path);
                if (apkIcon != null) {
                    if (apkIcon instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable)apkIcon).getBitmap();
                    } else {
                        bitmap = MediaUtils.drawableToBitmap(apkIcon);
                    }

                    if (bitmap != null) {
                        bitmap = bitmap.copy(bitmap.getConfig(), false);
                    }
                }
            }
        } else {
            throw new ThumbnailException("Not Supported");
        }

        return bitmap;
    }

    // Get or create a thumbnail for video
    public static Bitmap getVideoThumbnail(Context context, String id, String path) {
        Bitmap bitmap = null;
        int videoId = -1;

        try {
            videoId = Integer.parseInt(id);
        } catch (Exception e) {

        }

        // Query it if no valid id is provided
        if (videoId <= 0) {
            videoId = queryMediaId(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path);
        }

        if (videoId > 0) {
            try {
                final BitmapFactory.Options pathOptions = new BitmapFactory.Options();
                pathOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), videoId,
                        MediaStore.Video.Thumbnails.MINI_KIND, pathOptions);
            } catch (Exception e) {
            }
        }

        // In the case of below:
        // 1. id == -1
        // 2. query record is invalid
        // 3. query thumbnail failed
        // Check the system version, maybe we need create a thumbnail
        if (bitmap == null) {
            // Q and later build a 256 by 256 thumbnail through ThumbnailHelper from the file;
            // earlier versions use ThumbnailUtils.createVideoThumbnail on the path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File f = new File(path);
                Size imageSize = new Size(256, 256);
                try {
                    bitmap = ThumbnailHelper.createVideoFileThumbnail(f, imageSize);
                } catch (IOException e) {
                }
            } else {
                bitmap = ThumbnailUtils.createVideoThumbnail(path,
                        MediaStore.Images.Thumbnails.MINI_KIND);
            }
        }

        return bitmap;
    }

    /**
     * Returns the _ID of the first row in baseUri whose DATA column equals path exactly. It
     * returns -1 when there is no match, when the query returns null, or when it throws. The path
     * is passed as a selection argument, not concatenated into the selection, and the cursor is
     * closed in finally on every path.
     */
    public static int queryMediaId(Context context, Uri baseUri, String path) {
        String[] projection = new String[] {
                BaseColumns._ID
        };
        String selection = MediaStore.MediaColumns.DATA + "=?";
        String selectionArgs[] = { path };
        int id = -1;
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(baseUri, projection, selection,
                    selectionArgs,
                    null);
            if (cursor != null && cursor.moveToNext()) {
                id = cursor.getInt(0);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return id;
    }

    /**
     * Sets array[start] through array[end - 1] to null; end is exclusive, and start >= end changes
     * nothing. Indices outside the array throw ArrayIndexOutOfBoundsException.
     */
    public static final void clearArrayRange(Object[] array, int start, int end) {
        Intrinsics.checkNotNullParameter((Object) array, "<this>");
        for (int i = start; i < end; i++) {
            array[i] = null;
        }
    }

    /**
     * Returns the attribute's data only when it resolves to a decimal integer (TypedValue type 16,
     * TYPE_INT_DEC). An unresolved attribute or any other type, hex integers included, yields
     * defaultValue.
     */
    public static int resolveIntAttr(Context context, int attr, int defaultValue) {
        TypedValue typedValue = com.google.android.material.resources.MaterialAttributes.resolve(context, attr);
        return (typedValue == null || typedValue.type != 16) ? defaultValue : typedValue.data;
    }

    /**
     * Resolves attr from the theme into an interpolator. An unresolved attribute returns
     * defaultInterpolator; a resolved one must be a string (type 3, TYPE_STRING), or
     * IllegalArgumentException is thrown. A string that is neither cubic-bezier(...) nor path(...)
     * is treated as an interpolator resource and loaded by resourceId.
     */
    public static TimeInterpolator resolveInterpolator(Context context, int attr, TimeInterpolator defaultInterpolator) {
        TypedValue typedValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return defaultInterpolator;
        }
        if (typedValue.type != 3) {
            throw new IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
        }
        String value = String.valueOf(typedValue.string);
        if (!startsWithFunction(value, "cubic-bezier") && !startsWithFunction(value, "path")) {
            return AnimationUtils.loadInterpolator(context, typedValue.resourceId);
        }
        if (startsWithFunction(value, "cubic-bezier")) {
            // 13 is the length of "cubic-bezier(", so the substring is the text inside the
            // parentheses. Example: "cubic-bezier(0.4, 0.0, 0.2, 1)" splits into four points, used
            // as x1, y1, x2, y2; parseFloat ignores the spaces after the commas.
            String[] split = value.substring(13, value.length() - 1).split(",");
            if (split.length != 4) {
                throw new IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + split.length);
            }
            return new PathInterpolator(parseControlPoint(0, split), parseControlPoint(1, split), parseControlPoint(2, split), parseControlPoint(3, split));
        } else if (startsWithFunction(value, "path")) {
            // 5 is the length of "path(", so the SVG path data inside the parentheses becomes the
            // interpolator's curve.
            return new PathInterpolator(androidx.core.graphics.PathParser.createPathFromPathData(value.substring(5, value.length() - 1)));
        } else {
            throw new IllegalArgumentException("Invalid motion easing type: " + value);
        }
    }

    /**
     * The receiver must be non-null; the result goes through the parent fragment manager, so only
     * listeners registered there under the same requestKey receive it.
     */
    public static final void setFragmentResult(Fragment $this$setFragmentResult, String requestKey, Bundle result) {
        Intrinsics.checkNotNullParameter($this$setFragmentResult, "<this>");
        // The parent manager delivers at once to a listener that is at least STARTED, otherwise it keeps the
        // result under requestKey.
        $this$setFragmentResult.getParentFragmentManager().setFragmentResult(requestKey, result);
    }

    /**
     * Drawable.setTint wraps color in a single-colour ColorStateList and applies it with the
     * drawable's current tint mode.
     */
    public static void setTintColor(Drawable drawable, int color) {
        drawable.setTint(color);
    }
}
