package com.gallatro.zclone.ui.result;

import static com.gallatro.zclone.StartHelper.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.CallLog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.gallatro.zclone.MainActivity;
import com.gallatro.zclone.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.item.AppInfoRecord;
import app.item.BackupFile;
import app.media2.CloneDataHelper;
import app.ui.TransferState;
import content.ItemType;
import model.DownloadItem;

/**
 * The new phone reaches the result screen as the progress screen sends it there (its rows in TransferState,
 * action_transfer_to_result with portal SEND): the received call log is restored at once, and the received app is
 * listed in the install dialog, whose install button hands the package to the system installer.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultFragmentTest {
    /** Runs the main looper (and lets the background work run) until done holds, for at most maxMs. */
    private static void settle(long maxMs, BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + maxMs;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /** The view showing this text, topmost window first. */
    @Test
    public void newPhoneRestoresTheCallLogAndInstallsTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.WRITE_CALL_LOG", "android.permission.READ_CALL_LOG");
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // What the download left: the call-log backup and the app's package, as local copies.
        File backup = new File(app.getFilesDir(), "calllog_1.json");
        Files.writeString(backup.toPath(), "[{\"number\":\"5550100\",\"date\":1700000000000,\"duration\":5,\"type\":1}]");
        File apk = new File(app.getFilesDir(), "notes.apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        AppInfoRecord notes = new AppInfoRecord();
        notes.packageName = "com.example.notes";
        notes.name = "Notes";
        notes.path = apk.getPath();
        notes.versionCode = 3;

        DownloadItem calls = new DownloadItem(ItemType.CALL_LOG, new ArrayList<>(Arrays.asList(new BackupFile(backup))), 1, 100L, 1, 100L);
        calls.completedCount = 1;
        DownloadItem apps = new DownloadItem(ItemType.APP, new ArrayList<>(Arrays.asList(notes)), 1, 3L, 1, 3L);
        apps.completedCount = 1;
        // In result order (TransferState.order): apps before the call log.
        showResult(apps, calls);
        settle(10000, () -> calls.status == 2 && findText("完成") != null && findText("完成").isEnabled());

        List<ContentValues> inserted = new ArrayList<>();
        shadowOf(app.getContentResolver()).getInsertStatements().forEach(s -> {
            if (CallLog.Calls.CONTENT_URI.equals(s.getUri())) inserted.addAll(Arrays.asList(s.getBulkContentValues()));
        });
        assertEquals(1, inserted.size());
        assertEquals("5550100", inserted.get(0).getAsString(CallLog.Calls.NUMBER));
        assertEquals(2, calls.status);
        assertNull(findText("等待中"));
        assertTrue(findText("完成").isEnabled());

        findText("查看并安装").performClick();
        settle(10000, () -> findText("应用列表 (1)") != null);
        assertNotNull(findText("应用列表 (1)"));
        findText("安装").performClick();
        settle(10000, () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** Declining the default-SMS role leaves the SMS row offering "去授权" again, as before the request. */
    @Test
    public void declinedSmsRoleIsOfferedAgain() throws Exception {
        // the system offers the SMS role; this app doesn't hold it
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(RoleManager.class)).addAvailableRole(RoleManager.ROLE_SMS);
        DownloadItem sms = new DownloadItem(ItemType.SMS, new ArrayList<>(), 1, 100L, 1, 100L);
        MainActivity activity = showResult(sms);
        settle(3000, () -> findText("去授权") != null);
        // (the scan screen on the way asked for the camera)
        while (shadowOf(activity).getNextStartedActivityForResult() != null) ;
        findText("去授权").performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        settle(1000, () -> false);
        assertEquals(3, sms.status);
        assertTrue(findText("去授权").isEnabled());
    }

    /**
     * A weekly meeting that the old phone's calendar keeps with a DURATION in place of DTEND, as the old phone's
     * export backs it up, is restored by the new phone's result screen with that DURATION.
     */
    @Test
    public void aRecurringEventIsRestoredWithItsDuration() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
        Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        Calendar.events.add(new Object[]{7L, "Standup", null, null, 1700000000000L, null, "UTC", 0, "FREQ=WEEKLY", "PT1H"});
        BackupFile backup = (BackupFile) CloneDataHelper.exportCalendar().first;
        // the new phone's calendar starts empty
        Calendar.events.clear();

        DownloadItem calendar = new DownloadItem(ItemType.CALENDAR, new ArrayList<>(Arrays.asList(backup)), 1, 100L, 1, 100L);
        calendar.completedCount = 1;
        showResult(calendar);
        settle(10000, () -> calendar.status == 2);

        assertEquals(1, Calendar.inserted.size());
        ContentValues event = Calendar.inserted.get(0);
        assertEquals("Standup", event.getAsString(Events.TITLE));
        assertEquals("FREQ=WEEKLY", event.getAsString(Events.RRULE));
        assertEquals("PT1H", event.getAsString(Events.DURATION));
        assertFalse(event.containsKey(Events.DTEND));
    }

    /** A phone's calendar events (rows of the columns below), and the events inserted into it. */
    public static class Calendar extends ContentProvider {
        static final List<Object[]> events = new ArrayList<>();
        static final List<ContentValues> inserted = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (!Events.CONTENT_URI.equals(uri)) return null;
            MatrixCursor rows = new MatrixCursor(new String[]{Events._ID, Events.TITLE, Events.DESCRIPTION,
                    Events.EVENT_LOCATION, Events.DTSTART, Events.DTEND, Events.EVENT_TIMEZONE, Events.ALL_DAY, Events.RRULE,
                    Events.DURATION});
            events.forEach(rows::addRow);
            return rows;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (Events.CONTENT_URI.equals(uri)) inserted.add(values);
            return ContentUris.withAppendedId(uri, inserted.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * The new phone reaches the result screen as the progress screen sends it there (ProgressFragment.navigateToResult:
     * the rows through TransferState, the roles and session in the arguments).
     */
    private static MainActivity showResult(DownloadItem... rows) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the consent is kept (the settings DataStore) once a first test gave it
        if (findText("同意") != null) findText("同意").performClick();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        Bundle roles = new Bundle();
        roles.putString("business_role", "RECEIVER");
        roles.putString("network_role", "CLIENT");
        nav.navigate(R.id.action_home_to_scan, roles);
        settle(300, () -> false);
        TransferState.reset();
        TransferState.sortedItems = Arrays.asList(rows);
        Bundle args = new Bundle(roles);
        args.putString("portal", "SEND");
        args.putLong("sessionId", -1L);
        nav.navigate(R.id.action_transfer_to_result, args);
        return activity;
    }
}
