package com.gallatro.zclone.ui.content;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallatro.zclone.MainActivity;
import com.gallatro.zclone.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * From the home screen's Send button: the content selection (categories, apps grid, folders, media grid, file
 * list), its start button into the transfer container and the container's routing.
 */
@RunWith(RobolectricTestRunner.class)
public class SendFlowTest {

    @Test
    public void picksItemsOnEveryContentPage() throws Exception {
        startSending();
        assertTrue(texts().toString(), texts().containsAll(List.of("应用", "(0/2)", "照片", "(1/1)")));

        tap("应用");
        tap("Notes");
        assertShows("已选 1 项");
        back();
        assertTrue(texts().toString(), texts().contains("(1/2)"));

        tap("照片");
        tap("Camera");
        tap("全不选");
        assertShows("全选", "未选择内容");
        back();
        back();
        assertTrue(texts().toString(), texts().contains("(0/1)"));

        scrollCategories(4);
        tap("音乐");
        assertShows("song", "已选 1 项");
        // the row's icon comes from the file's display name (song.mp3)
        ImageView icon = ((View) find("song").getParent()).findViewById(R.id.ivIcon);
        assertEquals(R.drawable.file_icon_music, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tap("song");
        assertShows("未选择内容");
    }

    @Test
    public void startTransferRoutesTheSenderToThePermissionPageAndBackOut() throws Exception {
        startSending();
        tap("开始传输");
        assertShows("需要以下权限");
        // the placeholder routed once and left the back stack: back leads out of the transfer container
        back();
        assertShows("选择要发送的内容", "开始传输");
    }

    /**
     * A phone with one other app, a photo and a song, the read permissions given; the app launched, the policy
     * agreed, Send tapped (the activity).
     */
    public static MainActivity startSending() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_CONTACTS", "android.permission.READ_SMS",
                "android.permission.READ_CALL_LOG", "android.permission.READ_CALENDAR");
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/beach.jpg");
        File song = new File(Environment.getExternalStorageDirectory(), "Music/song.mp3");
        photo.getParentFile().mkdirs();
        song.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[20000]);
        Files.write(song.toPath(), new byte[600000]);
        MediaProvider.image = Map.of("_id", 1, "title", "beach", "_size", 20000L, "_data", photo.getPath(),
                "bucket_display_name", "Camera", "_display_name", "beach.jpg", "mime_type", "image/jpeg");
        MediaProvider.audio = Map.of("_id", 2, "title", "song", "artist", "Artist", "_size", 600000L,
                "_data", song.getPath(), "_display_name", "song.mp3", "mime_type", "audio/mpeg");
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        installApp("com.example.notes", "Notes");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        if (find("同意") != null) tap("同意");
        tap("发送：这是旧手机");
        return activity;
    }

    static void installApp(String packageName, String label) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = File.createTempFile(packageName, ".apk").getPath();
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        pm.addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
    }

    /** The media provider's stand-in: one image row and one audio row, in the columns asked for (others null). */
    public static class MediaProvider extends ContentProvider {
        static Map<String, Object> image;
        static Map<String, Object> audio;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String kind = uri.getPathSegments().get(1);
            Map<String, Object> row = kind.equals("images") ? image : kind.equals("audio") ? audio : null;
            if (row != null) cursor.addRow(Arrays.stream(projection).map(row::get).toArray());
            return cursor;
        }

        /** An item's content, from its file (the row's _data). */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            Map<String, Object> row = uri.getPathSegments().get(1).equals("images") ? image : audio;
            return ParcelFileDescriptor.open(new File((String) row.get("_data")), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The main looper runs while the scans and the engine work in the background. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each part is (in) a text on screen. */
    static void assertShows(String... parts) {
        String shown = texts().toString();
        for (String part : parts) assertTrue(part + " not in " + shown, shown.contains(part));
    }

    public static void tap(String text) throws InterruptedException {
        View view = find(text);
        assertNotNull("no view shows " + text + " in " + texts(), view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    static void back() throws InterruptedException {
        List<View> roots = roots();
        View top = roots.get(roots.size() - 1);
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    static void scrollCategories(int position) throws InterruptedException {
        for (View root : roots()) {
            RecyclerView list = root.findViewById(R.id.rv_content_list);
            if (list != null) list.scrollToPosition(position);
        }
        settle();
    }

    static List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) if (v.isShown()) roots.add(v);
        return roots;
    }

    static View find(String text) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) collect(root, out);
        return out;
    }

    static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
