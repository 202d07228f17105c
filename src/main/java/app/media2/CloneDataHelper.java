/*
 * Copies calendar events, call log entries, contacts and SMS from the system providers into files
 * under the app's metadata_temp directory, and writes such files back into those providers; it
 * also lists launchable user apps. Each export queries a provider, maps every row into a model
 * object, writes a JSON list or a vCard file and returns that file with a record count. Each
 * restore first loads fingerprints of rows already on the device, skips records that match them or
 * repeat earlier in the file, and inserts the rest in batches while reporting progress. All
 * members are static and take their context either from HotspotHelper.appContext or from the
 * caller.
 */
package app.media2;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import common.ArchNames;

import app.events.PackageFileUtil;

import app.ui.ProgressReporter;

import hotspot.HotspotHelper;

import contacts.ContactImporter;

import model.CalendarEvent;
import model.CallLogRecord;
import model.SmsRecord;

import util.HashCombiner;

import app.item.AppInfoRecord;
import app.item.BackupFile;

import parser.VCardParserBase;

import vcardcore.VCardComposer;
import vcardcore.VCardImportSession;
import vcardcore.ContentResolverAdapter;
import vcardcore.VCardParserImpl;
import vcardcore.VCardParserV30;

import vcarderror.VCardParseException;

import vcard.VCardContactHandler;

/**
 * 导出与恢复日历、通话记录、通讯录、短信等系统数据。
 */
public abstract class CloneDataHelper {

    /**
     * Audio columns in a fixed order, so a cursor queried with this projection holds them at
     * indexes 0 through 10 in the listed order.
     */
    public static final String[] audioProjection = {
        MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
        MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ALBUM,
        MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.ARTIST,
        MediaStore.Audio.Media.DURATION,
        MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATA,
        MediaStore.Audio.Media.DATE_MODIFIED,
        MediaStore.Audio.Media.DISPLAY_NAME
    };

    /**
     * Image columns in a fixed order; a cursor built with this projection holds them at indexes 0
     * through 9.
     */
    public static final String[] imageProjection = {
        MediaStore.Images.Media._ID, MediaStore.Images.Media.TITLE,
        MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.DATE_MODIFIED,
        MediaStore.Images.Media.ORIENTATION,
        MediaStore.Images.Media.DATE_TAKEN,
        MediaStore.Images.Media.DISPLAY_NAME
    };

    /**
     * Video columns in a fixed order; a cursor built with this projection holds them at indexes 0
     * through 10, ending with WIDTH and HEIGHT.
     */
    public static final String[] videoProjection = {
        MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
        MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE,
        MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_ID,
        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Video.Media.DATE_MODIFIED,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.WIDTH,
        MediaStore.Video.Media.HEIGHT
    };

    /**
     * 导出系统日历事件到 JSON 文件。
     *
     * @return Pair(BackupFile, 记录条数)
     */
    public static Pair exportCalendar() {
        // Reads every non-deleted event row, copies its fields into a CalendarEvent, attaches
        // reminder minutes from a separate query per event and writes the list as JSON. Any
        // exception, including one thrown by queryReminderMinutes, ends the loop, and the events
        // collected so far are still written and counted.
        android.content.Context ctx = HotspotHelper.appContext;
        ArrayList<CalendarEvent> list = new ArrayList<CalendarEvent>();

        Cursor cursor = null;
        try {
            // A null projection returns every event column; the selection drops rows the provider
            // has marked deleted.
            cursor = ctx.getContentResolver().query(
                    CalendarContract.Events.CONTENT_URI,
                    null, "deleted = 0", null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    CalendarEvent evt = new CalendarEvent();
                    // The row id is used only to look up this event's reminders; it is not stored
                    // in the exported record, because restore inserts new rows without it.
                    long eventId = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events._ID));

                    evt.title = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE));
                    evt.description = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.DESCRIPTION));
                    evt.location = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.EVENT_LOCATION));
                    evt.startTime = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTSTART));
                    evt.endTime = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTEND));
                    evt.timeZone = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.EVENT_TIMEZONE));
                    evt.allDay = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events.ALL_DAY));
                    evt.rrule = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.RRULE));

                    // Both DTEND and DURATION are kept; restoreCalendar writes DURATION in place
                    // of DTEND whenever this string is non-empty and the event is not all-day.
                    evt.duration = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.DURATION));

                    evt.reminders = queryReminderMinutes(ctx, eventId);
                    list.add(evt);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so an exception in the row loop still releases the cursor.
            if (cursor != null) cursor.close();
        }

        int count = list.size();
        // The same metadata_temp directory is used by the JSON exports and the vCard export; it is
        // created only when missing.
        File cacheDir = new File(HotspotHelper.appContext.getFilesDir(), "metadata_temp");
        if (!cacheDir.exists()) cacheDir.mkdirs();

        // The record count is part of the file name. Each export writes the current content over an
        // earlier file with the same name. A failed write leaves no file; the Pair still carries this
        // path and the count.
        File outFile = new File(cacheDir, ArchNames.buildName(count, "clone_calendar_temp_", ".json"));
        PackageFileUtil.writeJsonList(outFile, list);
        return Pair.create(new BackupFile(outFile), count);
    }

    /**
     * 导出系统通话记录到 JSON 文件。
     *
     * @return Pair(BackupFile, 记录条数)
     */
    public static Pair exportCallLog() {
        // Reads number, date, duration, type and cached name of every call, newest first because
        // of the DATE DESC order, and writes them as a JSON list. An exception stops the read and
        // whatever was collected is still written and counted.
        android.content.Context ctx = HotspotHelper.appContext;
        ArrayList<CallLogRecord> list = new ArrayList<CallLogRecord>();
        String[] projection = {
                CallLog.Calls.NUMBER,
                CallLog.Calls.DATE,
                CallLog.Calls.DURATION,
                CallLog.Calls.TYPE,
                CallLog.Calls.CACHED_NAME
        };

        try (Cursor cursor = ctx.getContentResolver().query(
                CallLog.Calls.CONTENT_URI, projection, null, null,
                CallLog.Calls.DATE + " DESC")) {

            if (cursor != null) {
                // Indexes are resolved once before the loop. Only the cached-name index is checked
                // for -1; a missing column among the others makes its getter throw, which ends the
                // read through the catch below.
                int idxNumber = cursor.getColumnIndex(CallLog.Calls.NUMBER);
                int idxDate = cursor.getColumnIndex(CallLog.Calls.DATE);
                int idxDuration = cursor.getColumnIndex(CallLog.Calls.DURATION);
                int idxType = cursor.getColumnIndex(CallLog.Calls.TYPE);
                int idxName = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME);

                while (cursor.moveToNext()) {
                    CallLogRecord rec = new CallLogRecord();
                    rec.number = cursor.getString(idxNumber);
                    rec.date = cursor.getLong(idxDate);
                    rec.duration = cursor.getLong(idxDuration);
                    rec.type = cursor.getInt(idxType);
                    if (idxName != -1) {
                        rec.name = cursor.getString(idxName);
                    }
                    list.add(rec);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int count = list.size();
        File dir = new File(HotspotHelper.appContext.getFilesDir(), "metadata_temp");
        if (!dir.exists()) dir.mkdirs();

        File outFile = new File(dir, ArchNames.buildName(count, "calllog_", ".json"));
        // This reuses a non-empty file with the same count-based name. A failed write leaves no
        // file, so the next export writes it again.
        if (!outFile.exists() || outFile.length() == 0L) {
            PackageFileUtil.writeJsonList(outFile, list);
        }
        return Pair.create(new BackupFile(outFile), count);
    }

    /**
     * 导出通讯录到 VCard (.vcf) 文件。
     *
     * @return Pair(BackupFile, 记录条数)
     */
    public static Pair exportContacts() {
        // Collects the ids of contacts that have a phone number or a display name, then asks
        // VCardComposer for entries restricted to those ids and streams them into a UTF-8 file.
        // The returned count is the number of matched contact ids, not the number of entries
        // written.
        android.content.Context ctx = HotspotHelper.appContext;

        // 先收集所有 contact id
        int[] contactIds;
        try (Cursor cursor = ctx.getContentResolver().query(
                ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID},
                ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + "='1' OR " +
                ContactsContract.Contacts.DISPLAY_NAME + " IS NOT NULL",
                null, null)) {

            if (cursor != null && cursor.moveToFirst()) {
                // The array is sized from the cursor count and filled in cursor order. If the _ID
                // column is missing, nothing is read and the slots keep their default values.
                contactIds = new int[cursor.getCount()];
                int idx = 0;
                int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                if (idColumn != -1) {
                    do {
                        contactIds[idx++] = cursor.getInt(idColumn);
                    } while (cursor.moveToNext());
                }
            } else {
                contactIds = new int[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
            contactIds = new int[0];
        }

        // The contact count is passed to the path builder together with the prefix and extension;
        // the check below reuses any existing non-empty file at the resulting path and skips the
        // export.
        File vcfFile = new File(ctx.getFilesDir(),
                HashCombiner.appendAndBuild(new StringBuilder("metadata_temp/clone_contact_v30_"),
                        contactIds.length, ".vcf"));
        if (!vcfFile.getParentFile().exists()) vcfFile.getParentFile().mkdirs();

        if (!vcfFile.exists() || vcfFile.length() == 0L) {
            String vcfPath = vcfFile.getAbsolutePath();
            // With no contacts nothing is written, so the file stays absent or empty and the Pair
            // reports 0.
            if (contactIds.length != 0) {
                File outputFile = new File(vcfPath);
                VCardComposer composer = new VCardComposer(ctx);

                // Builds an IN list from the collected ids, writing a comma after each id except
                // the last, which gets the closing parenthesis; ids 3, 7, 9 give "_id IN (3,7,9)".
                // The length check above keeps this from producing an unclosed "_id IN (".
                StringBuilder whereClause = new StringBuilder("_id IN (");
                for (int i = 0; i < contactIds.length; i++) {
                    whereClause.append(contactIds[i]);
                    whereClause.append(i == contactIds.length - 1 ? ")" : ",");
                }

                try (BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(new FileOutputStream(outputFile),
                                java.nio.charset.StandardCharsets.UTF_8))) {
                    // Entries are read from RawContactsEntity with the for_export_only query
                    // parameter set, filtered by the id list above.
                    Uri rawContactsUri = ContactsContract.RawContactsEntity.CONTENT_URI
                            .buildUpon()
                            .appendQueryParameter("for_export_only", "1")
                            .build();
                    // The writer is opened before init, so when init fails the file is created
                    // empty and a later export at this path writes it again.
                    if (composer.init(rawContactsUri,
                            whereClause.toString(),
                            new String[]{ContactsContract.Contacts._ID})) {
                        while (true) {
                            // 组合器未就绪时不视为已写完
                            Iterator entryIterator = composer.entryIterator;
                            boolean finished;
                            if (entryIterator == null) {
                                Log.w("VCardComposer", "This object is not ready yet.");
                                finished = false;
                            } else {
                                finished = !entryIterator.hasNext();
                            }
                            if (finished) {
                                break;
                            }
                            // Each call yields the next entry; a null result is skipped and the
                            // loop returns to the hasNext check.
                            String vcardData = composer.createOneEntry();
                            if (vcardData != null) {
                                writer.write(vcardData);
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Try-with-resources has already closed the writer when this runs, so the file
                    // is complete before the composer is released; terminate also runs after an
                    // IOException.
                    composer.terminate();
                    composer.terminated = true;
                }
            }
        }
        return Pair.create(new BackupFile(vcfFile), contactIds.length);
    }

    /**
     * 导出短信到 JSON 文件。
     *
     * @return Pair(BackupFile, 记录条数)
     */
    public static Pair exportSms() {
        // Reads address, body, dates, type, read flag and status of every message in the
        // provider's default order and writes them as a JSON list; an exception ends the read
        // early and the partial list is written and counted.
        android.content.Context ctx = HotspotHelper.appContext;
        ArrayList<SmsRecord> list = new ArrayList<SmsRecord>();
        String[] projection = {
                Telephony.Sms.ADDRESS,
                Telephony.Sms.BODY,
                Telephony.Sms.DATE,
                Telephony.Sms.TYPE,
                Telephony.Sms.READ,
                Telephony.Sms.STATUS,
                Telephony.Sms.DATE_SENT
        };

        try (Cursor cursor = ctx.getContentResolver().query(
                Telephony.Sms.CONTENT_URI, projection, null, null,
                Telephony.Sms.DEFAULT_SORT_ORDER)) {

            if (cursor != null) {
                int idxAddress = cursor.getColumnIndex(Telephony.Sms.ADDRESS);
                int idxBody = cursor.getColumnIndex(Telephony.Sms.BODY);
                int idxDate = cursor.getColumnIndex(Telephony.Sms.DATE);
                int idxType = cursor.getColumnIndex(Telephony.Sms.TYPE);
                int idxRead = cursor.getColumnIndex(Telephony.Sms.READ);
                int idxStatus = cursor.getColumnIndex(Telephony.Sms.STATUS);
                // date_sent is looked up by its literal column name and checked for -1, so
                // dateSent keeps its default when the column is missing; the other indexes are not
                // checked.
                int idxDateSent = cursor.getColumnIndex("date_sent");

                while (cursor.moveToNext()) {
                    SmsRecord rec = new SmsRecord();
                    rec.address = cursor.getString(idxAddress);
                    rec.body = cursor.getString(idxBody);
                    rec.date = cursor.getLong(idxDate);
                    rec.type = cursor.getInt(idxType);
                    rec.read = cursor.getInt(idxRead);
                    rec.status = cursor.getInt(idxStatus);
                    if (idxDateSent != -1) {
                        rec.dateSent = cursor.getLong(idxDateSent);
                    }
                    list.add(rec);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int count = list.size();
        File dir = new File(HotspotHelper.appContext.getFilesDir(), "metadata_temp");
        if (!dir.exists()) dir.mkdirs();

        File outFile = new File(dir, ArchNames.buildName(count, "sms_", ".json"));
        // A non-empty file from an earlier export with the same count is returned as is, even if
        // message contents have changed since.
        if (!outFile.exists() || outFile.length() == 0L) {
            PackageFileUtil.writeJsonList(outFile, list);
        }
        return Pair.create(new BackupFile(outFile), count);
    }

    /**
     * 查询指定事件的提醒分钟列表。
     */
    public static ArrayList<Integer> queryReminderMinutes(android.content.Context ctx, long eventId) {
        // Returns one event's reminder minutes in provider order, or an empty list when it has
        // none or the query returns null. There is no catch: a provider exception propagates after
        // the cursor is closed, and in exportCalendar that ends the export loop.
        ArrayList<Integer> minutes = new ArrayList<Integer>();
        Cursor cursor = null;
        try {
            cursor = ctx.getContentResolver().query(
                    CalendarContract.Reminders.CONTENT_URI,
                    new String[]{CalendarContract.Reminders.MINUTES},
                    CalendarContract.Reminders.EVENT_ID + "=?",
                    new String[]{String.valueOf(eventId)},
                    null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Index 0 is MINUTES, the only column in the projection.
                    minutes.add(cursor.getInt(0));
                }
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return minutes;
    }

    /**
     * 列出设备上可启动、且不含拆分 APK 的用户应用列表。
     *
     * @return Pair(应用列表, 已安装包数)
     */
    public static Pair listUserApps(Context context) {
        // Keeps installed packages that are not flagged as system and have a launch intent, and
        // drops any with split APKs. The second Pair value is the count of all installed packages
        // returned, including system and dropped ones, not the size of the list.
        ArrayList<AppInfoRecord> list = new ArrayList<AppInfoRecord>();
        PackageManager pm = context.getPackageManager();
        android.content.Context appCtx = context.getApplicationContext();
        List<PackageInfo> packages = new ArrayList<PackageInfo>();

        // If the package query throws, packages stays empty and the result is an empty list with a
        // count of 0.
        try {
            packages = appCtx.getPackageManager().getInstalledPackages(0);
        } catch (Throwable ignored) {
        }

        for (PackageInfo pkgInfo : packages) {
            // Bit 1 of the application flags is tested as the system marker, and such packages are
            // left out.
            boolean isSystem = (pkgInfo.applicationInfo.flags & 1) != 0;
            if (!isSystem && pm.getLaunchIntentForPackage(pkgInfo.packageName) != null) {
                AppInfoRecord rec = new AppInfoRecord();
                rec.isApp = true;
                rec.id = pkgInfo.applicationInfo.packageName;
                // versionText holds the same versionCode as a string; versionName can be null when
                // the package declares none.
                rec.versionText = String.valueOf(pkgInfo.versionCode);
                rec.packageName = pkgInfo.applicationInfo.packageName;
                rec.versionCode = pkgInfo.versionCode;
                rec.versionName = pkgInfo.versionName;

                String label = pkgInfo.applicationInfo.loadLabel(
                        context.getPackageManager()).toString();

                // An empty label falls back to the label of the package's launcher activity; if
                // that cannot be resolved, the name stays an empty string.
                if (TextUtils.isEmpty(label)) {
                    label = "";
                    try {
                        Intent intent = new Intent("android.intent.action.MAIN", null);
                        intent.addCategory("android.intent.category.LAUNCHER");
                        intent.setPackage(pkgInfo.applicationInfo.packageName);
                        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
                        if (resolveInfo != null) {
                            label = resolveInfo.loadLabel(context.getPackageManager()).toString();
                        }
                    } catch (Exception ignored) {
                    }
                }

                File apkFile = new File(pkgInfo.applicationInfo.sourceDir);
                rec.name = label;
                rec.path = apkFile.getAbsolutePath();

                boolean skip = false;
                String[] splitDirs = pkgInfo.applicationInfo.splitSourceDirs;
                long size = apkFile.length();
                // Apps with split APKs are dropped entirely; only single-APK apps get a size and
                // reach the list, with sourceDir as their path.
                if (splitDirs != null && splitDirs.length > 0) {
                    skip = true;
                } else {
                    rec.size = size;
                }

                if (!skip) {
                    list.add(rec);
                }
            }
        }
        return Pair.create(list, packages.size());
    }

    /**
     * 从 VCF 文件恢复通讯录。
     *
     * @param vcfFilePath VCF 文件路径
     * @param onProgress  进度回调
     * @return 成功恢复的联系人数量
     */
    public static int restoreContacts(Context context, String vcfFilePath, ProgressReporter onProgress) {
        // Imports a vCard file into contacts, skipping entries whose name and number already exist
        // on the device. Returns 0 early when the file is missing or empty, or when the input
        // stream cannot be opened; otherwise the result is read from resultCount after parsing.
        Log.i("CloneRestore-ContactRestore", "========== 开始恢复联系人 ==========");
        Log.i("CloneRestore-ContactRestore", "VCF 文件路径: " + vcfFilePath);

        File vcfFile = new File(vcfFilePath);
        if (!vcfFile.exists()) {
            Log.e("CloneRestore-ContactRestore", "致命错误: VCF 文件不存在！");
            return 0;
        }
        if (vcfFile.length() == 0L) {
            Log.e("CloneRestore-ContactRestore", "致命错误: VCF 文件大小为 0 字节！");
            return 0;
        }
        Log.i("CloneRestore-ContactRestore", "VCF 文件大小: " + vcfFile.length() + " bytes");

        // 探测系统可用账户
        Account account = null;
        try {
            // The first account returned is used whatever its type; with no accounts, or when
            // listing them throws, account stays null.
            Account[] accounts = AccountManager.get(context).getAccounts();
            if (accounts != null && accounts.length > 0) {
                account = accounts[0];
            }
        } catch (Exception e) {
            Log.e("CloneRestore-ContactRestore", "获取系统账户异常 (可能是没权限): " + e.getMessage());
        }

        if (account != null) {
            Log.i("CloneRestore-ContactRestore", "选择的导入账户: Name=" + account.name + ", Type=" + account.type);
        } else {
            Log.w("CloneRestore-ContactRestore", "未找到可用账户，将使用 null (存入系统本地 Phone 账户)");
        }

        // The one-element array is handed to the progress importer and read back as the return
        // value after parsing, so the count is whatever that importer recorded.
        int[] resultCount = new int[]{0};
        // Two importers are built: this one supplies the target account and the cancel flag, and
        // the one below is built from the progress reporter, the value 10 and the result counter.
        ContactImporter importer = new ContactImporter(account);

        Log.i("CloneRestore-ContactRestore", "开始调用 ContactImporter.importFile...");
        ContactImporter progressListener = new ContactImporter(onProgress, 10, resultCount);
        Log.i("ContactImporter", "========== 开始执行 vCard 解析与排重导入 ==========");

        InputStream stream = null;
        boolean streamOpened = true;
        try {
            // This is the stream that gets parsed; it stays open while a second stream reads the
            // version header, and it is closed in the finally after parsing.
            stream = vcfFilePath.startsWith("content://")
                    ? context.getContentResolver().openInputStream(Uri.parse(vcfFilePath))
                    : new FileInputStream(new File(vcfFilePath));
        } catch (Exception e) {
            Log.e("ContactImporter", "无法打开文件流: " + e.getMessage(), e);
            ContactImporter.notifyFailed();
            streamOpened = false;
        }

        if (streamOpened) {
            // 从文件头探测 vCard 版本，失败时按 2.1 处理
            String version;
            // A separate stream scans for the first line starting with VERSION:, so the parse
            // stream keeps its start position. substring(8) drops the eight characters of
            // "VERSION:", so "VERSION:3.0" gives "3.0". No such line, or any read error, gives
            // "2.1".
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    vcfFilePath.startsWith("content://")
                            ? context.getContentResolver().openInputStream(Uri.parse(vcfFilePath))
                            : new FileInputStream(new File(vcfFilePath))))) {
                String line;
                do {
                    line = reader.readLine();
                } while (line != null && !line.startsWith("VERSION:"));
                version = line != null ? line.substring(8).trim() : "2.1";
            } catch (Exception e) {
                version = "2.1";
            }

            int vcardType;
            // Only an exact "3.0" selects the first type value and the VCardParserV30 parser
            // below; every other version, including 4.0, goes to VCardParserImpl.
            if ("3.0".equals(version)) {
                vcardType = -1073741823;
            } else {
                vcardType = -1073741824;
            }

            // 构建本机现有联系人的防重指纹 (姓名_号码)
            HashSet<String> existingContacts = new HashSet<String>();
            // Each fingerprint is the trimmed display name, an underscore and the number with
            // whitespace, hyphens and parentheses removed; "Home " with "(01) 23-45" gives
            // "Home_012345". A failed query leaves the set partial or empty, so fewer entries
            // count as duplicates.
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{"display_name", "data1"},
                        null, null, null);

                if (cursor != null && cursor.moveToFirst()) {
                    int nameIdx = cursor.getColumnIndex("display_name");
                    int numberIdx = cursor.getColumnIndex("data1");
                    do {
                        String name = cursor.getString(nameIdx);
                        String number = cursor.getString(numberIdx);
                        String cleanName = name != null ? name.trim() : "";
                        String cleanNumber = number != null ? number.replaceAll("[\\s\\-\\(\\)]", "") : "";
                        existingContacts.add(cleanName + "_" + cleanNumber);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                Log.e("ContactImporter", "加载现有联系人失败: " + e.getMessage());
            } finally {
                if (cursor != null) cursor.close();
            }
            Log.i("ContactImporter", "已加载本机现有联系人哈希: " + existingContacts.size() + " 条");

            VCardImportSession session = new VCardImportSession(vcardType, (Account) importer.account);
            ContentResolverAdapter resolverAdapter = new ContentResolverAdapter(context.getContentResolver());
            VCardContactHandler handler = new VCardContactHandler(importer, resolverAdapter, progressListener,
                    existingContacts);
            session.handlers.add(handler);
            Log.i("ContactImporter", "开始读取 InputStream 并执行 VCardParser.parse()...");

            try {
                VCardParserBase parser;
                if (vcardType == -1073741823) {
                    parser = new VCardParserV30();
                } else {
                    parser = new VCardParserImpl();
                }
                // The cancel flag is checked once before parsing; when it is set nothing is
                // imported, but the stream is still closed in finally and the current count is
                // returned.
                if (((AtomicBoolean) importer.canceled).get()) {
                    Log.w("ContactImporter", "导入被外部取消 (Canceled)！");
                } else {
                    parser.addHandler(session);
                    parser.parse(stream);
                    Log.i("ContactImporter", "VCardParser.parse() 顺利执行结束。");
                }
            } catch (VCardParseException e) {
                Log.e("ContactImporter", "VCard 解析异常: " + e.getMessage(), e);
                ContactImporter.notifyFailed();
            } catch (Exception e) {
                Log.e("ContactImporter", "VCard 解析或 IO 读写发生未知异常: " + e.getMessage(), e);
                ContactImporter.notifyFailed();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        int imported = resultCount[0];
        Log.i("CloneRestore-ContactRestore", "========== 恢复联系人流程结束，返回数量: " + imported + " ==========");
        return imported;
    }

    /**
     * 从 JSON 文件恢复日历事件。
     *
     * @param jsonFilePath JSON 文件路径
     * @param onProgress   进度回调
     * @return 成功恢复的记录数量
     */
    public static int restoreCalendar(Context context, String jsonFilePath, ProgressReporter onProgress) {
        // Reads CalendarEvent JSON, skips events that match an existing event or an earlier one in
        // the file, and inserts the rest with their reminders through applyBatch in groups of up
        // to 50 events. Returns the number of events in batches that committed.
        String tag = "ZClone.CalendarRestore";
        Log.i(tag, "========== [START] 日历恢复流水线开始 ==========");

        File jsonFile = new File(jsonFilePath);
        if (!jsonFile.exists() || jsonFile.length() == 0L) {
            Log.e(tag, "❌ 终止: 文件不存在或为空: " + jsonFilePath);
            return 0;
        }

        // A null or empty parse result ends the restore with 0 before any provider query.
        List<CalendarEvent> eventList = PackageFileUtil.readJsonList(CalendarEvent.class, jsonFilePath);
        if (eventList == null || eventList.isEmpty()) {
            Log.w(tag, "⚠️ 结束: JSON 解析无数据");
            return 0;
        }

        int totalCount = eventList.size();
        Log.i(tag, "📦 解析成功: 共 " + totalCount + " 条待处理日程");

        // 构建本机现有日历事件的防重指纹
        HashSet<String> existingFingerprints = new HashSet<String>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    CalendarContract.Events.CONTENT_URI,
                    new String[]{
                            CalendarContract.Events.TITLE,
                            CalendarContract.Events.DTSTART,
                            CalendarContract.Events.DTEND,
                            CalendarContract.Events.ALL_DAY
                    }, "deleted = 0", null, null);

            if (cursor != null && cursor.moveToFirst()) {
                int titleIdx = cursor.getColumnIndex(CalendarContract.Events.TITLE);
                int startIdx = cursor.getColumnIndex(CalendarContract.Events.DTSTART);
                int endIdx = cursor.getColumnIndex(CalendarContract.Events.DTEND);
                int allDayIdx = cursor.getColumnIndex(CalendarContract.Events.ALL_DAY);

                do {
                    String title = cursor.getString(titleIdx);
                    long dtStart = cursor.getLong(startIdx);
                    long dtEnd = cursor.getLong(endIdx);
                    int allDay = cursor.getInt(allDayIdx);
                    // The fingerprint is the trimmed title, the start time and either the end time
                    // or "allday": title "Meeting " starting at 1000 and ending at 2000 gives
                    // "Meeting_1000_2000", and the same event marked all-day gives
                    // "Meeting_1000_allday". The restore loop builds the same form from each
                    // record.
                    String timeKey = (allDay == 1) ? "allday" : String.valueOf(dtEnd);
                    String fingerprint = (title != null ? title.trim() : "") + "_" + dtStart + "_" + timeKey;
                    existingFingerprints.add(fingerprint);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.e(tag, "防重墙查询失败: " + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
        Log.i(tag, "🛡️ 防重墙构建完毕，本机已有 " + existingFingerprints.size() + " 条记录");

        // 查找可用日历账户
        long calendarId = 1L;
        // Events go into the first visible calendar found; if none is visible or the query fails,
        // calendar id 1 is used.
        cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID},
                    "visible=1", null, null);
            if (cursor != null && cursor.moveToFirst()) {
                calendarId = cursor.getLong(0);
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }

        // The device's default time zone fills in for events exported without one.
        String timeZoneId = TimeZone.getDefault().getID();
        ArrayList<ContentProviderOperation> batchOps = new ArrayList<ContentProviderOperation>();
        int successCount = 0;
        int skipCount = 0;
        int batchNum = 0;

        for (int i = 0; i < totalCount; i++) {
            CalendarEvent evt = eventList.get(i);

            // Null entries and events without a positive start time are skipped, and a skipped
            // entry also misses the progress update at the end of the loop.
            if (evt == null || evt.startTime <= 0) {
                skipCount++;
                continue;
            }

            // 防重检查
            String title = evt.title != null ? evt.title : "";
            String timeKey = (evt.allDay == 1) ? "allday" : String.valueOf(evt.endTime);
            String fingerprint = title.trim() + "_" + evt.startTime + "_" + timeKey;
            if (existingFingerprints.contains(fingerprint)) {
                skipCount++;
                continue;
            }

            // Index of this event's insert inside batchOps; the reminder inserts refer back to it
            // so they receive the new event's id.
            int startOpIdx = batchOps.size();
            ContentProviderOperation.Builder builder = ContentProviderOperation
                    .newInsert(CalendarContract.Events.CONTENT_URI)
                    .withValue(CalendarContract.Events.CALENDAR_ID, calendarId)
                    .withValue(CalendarContract.Events.TITLE,
                            TextUtils.isEmpty(evt.title) ? "未命名事件" : evt.title)
                    .withValue(CalendarContract.Events.DESCRIPTION, evt.description)
                    .withValue(CalendarContract.Events.EVENT_LOCATION, evt.location)
                    .withValue(CalendarContract.Events.DTSTART, evt.startTime)
                    .withValue(CalendarContract.Events.EVENT_TIMEZONE,
                            TextUtils.isEmpty(evt.timeZone) ? timeZoneId : evt.timeZone);

            // All-day events get a one-day DURATION and no DTEND; timed events get either DURATION
            // or DTEND, never both.
            if (evt.allDay == 1) {
                builder.withValue(CalendarContract.Events.ALL_DAY, 1);
                builder.withValue(CalendarContract.Events.DURATION, "P1D");
            } else if (!TextUtils.isEmpty(evt.duration)) {
                // A recurring timed event keeps its DURATION in place of DTEND.
                builder.withValue(CalendarContract.Events.DURATION, evt.duration);
            } else {
                builder.withValue(CalendarContract.Events.DTEND, evt.endTime);
            }

            if (!TextUtils.isEmpty(evt.rrule)) {
                builder.withValue(CalendarContract.Events.RRULE, evt.rrule);
            }
            batchOps.add(builder.build());

            // 添加提醒分钟
            if (evt.reminders != null && !evt.reminders.isEmpty()) {
                for (Object minuteObj : evt.reminders) {
                    Integer minutes = (Integer) minuteObj;
                    // Back references resolve only within one applyBatch call; flushing happens
                    // only after all of this event's operations are added, so an event and its
                    // reminders are always committed in the same batch.
                    batchOps.add(ContentProviderOperation
                            .newInsert(CalendarContract.Reminders.CONTENT_URI)
                            .withValueBackReference(CalendarContract.Reminders.EVENT_ID, startOpIdx)
                            .withValue(CalendarContract.Reminders.MINUTES, minutes)
                            .withValue(CalendarContract.Reminders.METHOD, 1)
                            .build());
                }
            }

            // batchNum counts events, not operations, so a batch of 50 events holds more than 50
            // operations when reminders are attached. The fingerprint is added now so a repeat of
            // this event later in the file is skipped.
            batchNum++;
            existingFingerprints.add(fingerprint);

            // 批量提交
            if (batchNum >= 50 || i == totalCount - 1) {
                if (!batchOps.isEmpty()) {
                    try {
                        context.getContentResolver().applyBatch(
                                CalendarContract.AUTHORITY, batchOps);
                        // On failure the whole batch is lost and successCount does not grow; the
                        // counters are reset either way so the next batch starts empty.
                        successCount += batchNum;
                    } catch (Exception e) {
                        Log.e(tag, "❌ 事务提交失败: " + e.getMessage());
                    } finally {
                        batchOps.clear();
                        batchNum = 0;
                    }
                }
            }

            // Progress counts records processed, not events inserted.
            onProgress.update(i + 1, totalCount);
        }

        // 末尾条目被跳过时，提交剩余未提交的操作
        if (!batchOps.isEmpty()) {
            try {
                context.getContentResolver().applyBatch(
                        CalendarContract.AUTHORITY, batchOps);
                // batchNum still counts the events added since the last flush, which is what gets
                // credited here.
                successCount += batchNum;
            } catch (Exception e) {
                Log.e(tag, "❌ 事务提交失败: " + e.getMessage());
            } finally {
                batchOps.clear();
            }
        }

        Log.i(tag, "========== [END] 恢复结束: 成功=" + successCount + ", 跳过=" + skipCount + " ==========");
        return successCount;
    }

    /**
     * 从 JSON 文件恢复通话记录。
     *
     * @param jsonFilePath JSON 文件路径
     * @param onProgress   进度回调
     * @return 成功恢复的记录数量
     */
    public static int restoreCallLog(Context context, String jsonFilePath, ProgressReporter onProgress) {
        // Inserts call records from JSON in chunks of 500 with bulkInsert, skipping records
        // without a number and those matching an existing call or an earlier record by number,
        // millisecond time and type. Returns the total row count bulkInsert reported.
        String tag = "CloneRestore-CallLogRestore";
        Log.i(tag, "========== 开始恢复通话记录 (带内存哈希排重) ==========");

        File jsonFile = new File(jsonFilePath);
        if (!jsonFile.exists() || jsonFile.length() == 0L) {
            Log.e(tag, "致命错误: JSON 文件不存在或为空！");
            return 0;
        }

        List<CallLogRecord> recordList = PackageFileUtil.readJsonList(CallLogRecord.class, jsonFilePath);
        if (recordList == null || recordList.isEmpty()) {
            return 0;
        }

        int totalCount = recordList.size();
        Log.i(tag, "解析 JSON 成功，共: " + totalCount + " 条");

        // 构建本机现有通话记录的防重指纹 (号码_时间戳_类型)
        HashSet<String> existingFingerprints = new HashSet<String>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    CallLog.Calls.CONTENT_URI,
                    new String[]{CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.TYPE},
                    null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                int numberIdx = cursor.getColumnIndex(CallLog.Calls.NUMBER);
                int dateIdx = cursor.getColumnIndex(CallLog.Calls.DATE);
                int typeIdx = cursor.getColumnIndex(CallLog.Calls.TYPE);
                do {
                    String number = cursor.getString(numberIdx);
                    if (number != null) {
                        long date = cursor.getLong(dateIdx);
                        int type = cursor.getInt(typeIdx);
                        // Numbers are normalized by removing whitespace and hyphens only, while
                        // the contact and SMS fingerprints also remove parentheses; rows without a
                        // number are not added.
                        String fingerprint = number.replaceAll("[\\s-]", "") + "_" + date + "_" + type;
                        existingFingerprints.add(fingerprint);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.e(tag, "加载现有通话记录失败: " + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
        Log.i(tag, "已加载本机现有通话记录: " + existingFingerprints.size() + " 条，准备排重...");

        int successCount = 0;
        int offset = 0;
        int BATCH_SIZE = 500;

        while (offset < totalCount) {
            // With 1200 records the chunks are [0,500), [500,1000) and [1000,1200), and progress
            // is reported as 500, 1000 and 1200 of 1200.
            int end = Math.min(offset + BATCH_SIZE, totalCount);
            List<CallLogRecord> subBatch = recordList.subList(offset, end);
            ArrayList<ContentValues> batchValues = new ArrayList<ContentValues>(subBatch.size());

            for (CallLogRecord rec : subBatch) {
                if (rec.number == null || rec.number.trim().isEmpty()) continue;

                // 时间戳统一为毫秒
                long timestamp = rec.date;
                // Values of ten digits or fewer are taken as seconds, so 123456789 becomes
                // 123456789000; a millisecond value already has more digits and is kept.
                if (String.valueOf(timestamp).length() <= 10) timestamp *= 1000L;

                int type = rec.type;
                // Types outside 1 to 7 become INCOMING_TYPE before the fingerprint is built, so
                // the duplicate check uses the type that is actually stored.
                if (type <= 0 || type > 7) type = CallLog.Calls.INCOMING_TYPE;

                // 防重检查
                String fingerprint = rec.number.replaceAll("[\\s-]", "") + "_" + timestamp + "_" + type;
                if (existingFingerprints.contains(fingerprint)) continue;

                ContentValues values = new ContentValues();
                values.put(CallLog.Calls.NUMBER, rec.number);
                values.put(CallLog.Calls.DATE, timestamp);
                values.put(CallLog.Calls.TYPE, type);
                values.put(CallLog.Calls.DURATION, rec.duration);
                // Restored calls are stored as already seen and read.
                values.put(CallLog.Calls.NEW, 0);
                values.put(CallLog.Calls.IS_READ, 1);

                if (rec.name != null && !rec.name.trim().isEmpty()) {
                    values.put(CallLog.Calls.CACHED_NAME, rec.name);
                }
                batchValues.add(values);
                // The fingerprint is recorded before the insert runs, so a later duplicate in the
                // file is skipped even if this chunk's insert then fails.
                existingFingerprints.add(fingerprint);
            }

            if (!batchValues.isEmpty()) {
                try {
                    int inserted = context.getContentResolver().bulkInsert(
                            CallLog.Calls.CONTENT_URI, batchValues.toArray(new ContentValues[0]));
                    successCount += inserted;
                } catch (Exception e) {
                    Log.e(tag, "批量插入发生异常: " + e.getMessage());
                } finally {
                    // Progress advances once per chunk, whether the insert succeeded, threw or had
                    // nothing to insert.
                    onProgress.update(end, totalCount);
                }
            } else {
                onProgress.update(end, totalCount);
            }

            offset = end;
        }

        Log.i(tag, "========== 恢复结束，应导: " + totalCount + "，实际新写入: " + successCount + " ==========");
        return successCount;
    }

    /**
     * 从 JSON 文件恢复短信。
     *
     * @param jsonFilePath JSON 文件路径
     * @param onProgress   进度回调
     * @return 成功恢复的记录数量
     */
    public static int restoreSms(Context context, String jsonFilePath, ProgressReporter onProgress) {
        // Runs only when this app is the default SMS app, and otherwise returns 0 without reading
        // the file. Messages are deduplicated by normalized address, millisecond time and type,
        // inserted in chunks of 500, and each gets a thread id from an address-keyed cache.
        String tag = "CloneRestore-SmsRestore";
        Log.i(tag, "========== 开始恢复短信 (带内存哈希排重) ==========");

        String defaultSmsApp = Telephony.Sms.getDefaultSmsPackage(context);
        if (context.getPackageName().equals(defaultSmsApp)) {
            File jsonFile = new File(jsonFilePath);
            if (!jsonFile.exists() || jsonFile.length() == 0L) {
                Log.e(tag, "致命错误: JSON 文件不存在或大小为 0！");
                return 0;
            }

            List<SmsRecord> smsList = PackageFileUtil.readJsonList(SmsRecord.class, jsonFilePath);
            if (smsList == null || smsList.isEmpty()) {
                return 0;
            }

            int totalCount = smsList.size();
            Log.i(tag, "成功解析 JSON，共准备导入: " + totalCount + " 条短信");

            // 构建本机现有短信的防重指纹 (地址_时间戳_类型)
            HashSet<String> existingFingerprints = new HashSet<String>();
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(
                        Telephony.Sms.CONTENT_URI,
                        new String[]{Telephony.Sms.ADDRESS, Telephony.Sms.DATE, Telephony.Sms.TYPE},
                        null, null, null);

                if (cursor != null && cursor.moveToFirst()) {
                    int addressIdx = cursor.getColumnIndex(Telephony.Sms.ADDRESS);
                    int dateIdx = cursor.getColumnIndex(Telephony.Sms.DATE);
                    int typeIdx = cursor.getColumnIndex(Telephony.Sms.TYPE);
                    do {
                        String address = cursor.getString(addressIdx);
                        if (address != null) {
                            long date = cursor.getLong(dateIdx);
                            int type = cursor.getInt(typeIdx);
                            // Whitespace, hyphens and parentheses are removed, so "(01) 23-45" and
                            // "012345" give the same fingerprint.
                            String fingerprint = address.replaceAll("[\\s\\-\\(\\)]", "") + "_" + date + "_" + type;
                            existingFingerprints.add(fingerprint);
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                Log.e(tag, "加载现有短信记录失败: " + e.getMessage());
            } finally {
                if (cursor != null) cursor.close();
            }
            Log.i(tag, "已加载本机现有短信: " + existingFingerprints.size() + " 条，准备排重...");

            int successCount = 0;
            int offset = 0;
            int BATCH_SIZE = 500;
            // 按地址缓存 thread_id，避免重复查询
            HashMap<String, Long> threadIdCache = new HashMap<String, Long>();

            while (offset < totalCount) {
                int end = Math.min(offset + BATCH_SIZE, totalCount);
                List<SmsRecord> subBatch = smsList.subList(offset, end);
                ArrayList<ContentValues> batchValues = new ArrayList<ContentValues>(subBatch.size());

                for (SmsRecord rec : subBatch) {
                    if (rec.address == null || rec.address.trim().isEmpty()) continue;

                    // 时间戳统一为毫秒
                    long timestamp = rec.date;
                    // Same seconds-to-milliseconds rule as the call log: values of ten digits or
                    // fewer are multiplied by 1000.
                    if (String.valueOf(timestamp).length() <= 10) timestamp *= 1000L;

                    // 防重检查
                    String fingerprint = rec.address.replaceAll("[\\s\\-\\(\\)]", "") + "_" + timestamp + "_" + rec.type;
                    if (existingFingerprints.contains(fingerprint)) continue;

                    ContentValues values = new ContentValues();
                    values.put(Telephony.Sms.ADDRESS, rec.address);
                    values.put(Telephony.Sms.BODY, rec.body != null ? rec.body : "");
                    values.put(Telephony.Sms.DATE, timestamp);
                    values.put(Telephony.Sms.TYPE, rec.type);
                    values.put(Telephony.Sms.READ, rec.read);
                    values.put(Telephony.Sms.STATUS, rec.status);
                    // dateSent is written without the seconds conversion applied to date.
                    values.put(Telephony.Sms.DATE_SENT, rec.dateSent);

                    // 绑定会话 thread_id
                    try {
                        // The cache is keyed by the raw address, so two spellings of one number
                        // cause separate lookups. If the lookup throws, the message is still
                        // inserted, only without a THREAD_ID.
                        Long threadId = threadIdCache.get(rec.address);
                        if (threadId == null) {
                            threadId = Telephony.Threads.getOrCreateThreadId(context, rec.address);
                            threadIdCache.put(rec.address, threadId);
                        }
                        values.put(Telephony.Sms.THREAD_ID, threadId);
                    } catch (Exception e) {
                        Log.w(tag, "获取 thread_id 失败: " + e.getMessage());
                    }

                    batchValues.add(values);
                    existingFingerprints.add(fingerprint);
                }

                if (!batchValues.isEmpty()) {
                    try {
                        int inserted = context.getContentResolver().bulkInsert(
                                Telephony.Sms.CONTENT_URI, batchValues.toArray(new ContentValues[0]));
                        successCount += inserted;
                    } catch (Exception e) {
                        Log.e(tag, "批量插入短信发生异常: " + e.getMessage());
                    } finally {
                        // Progress is reported after every chunk, including one whose insert
                        // threw.
                        onProgress.update(end, totalCount);
                    }
                } else {
                    onProgress.update(end, totalCount);
                }

                offset = end;
            }

            Log.i(tag, "========== 恢复短信结束，应导: " + totalCount + "，实际新写入: " + successCount + " ==========");
            return successCount;

        } else {
            // In this branch no file is read and no progress update is made.
            Log.e(tag, "致命拦截: 当前 App 不是系统默认短信应用，系统拒绝写入权限！跳过恢复。");
            return 0;
        }
    }
}
