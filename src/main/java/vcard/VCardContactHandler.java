package vcard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import app.ui.ProgressReporter;

import contacts.ContactImporter;

import s2.m_2;
import s2.q_2;
import s2.r_2;
import s2.v_2;
import s2.w_2;
import s2.y_2;

/**
 * Imports parsed vCard entries, skipping those whose name-and-phone keys are already in seenKeys,
 * and reports progress to the importer.
 */
public final class VCardContactHandler implements y_2 {
    public final w_2 committer;
    public int parsedCount;
    public int insertedCount;
    public final ContactImporter importer;
    public final HashSet seenKeys;

    public VCardContactHandler(ContactImporter contactImporter, w_2 committer, ContactImporter importer, HashSet seenKeys) {
        this.committer = committer;
        this.importer = importer;
        this.seenKeys = seenKeys;
        this.parsedCount = 0;
        this.insertedCount = 0;
    }

    @Override // s2.y_2
    public final void a() {
        Log.d("ContactImporter", "VCardHandler: onStart (准备开始读取)");
        ContactImporter contactImporter = this.importer;
        if (contactImporter != null) {
            Log.d("CloneRestore-ContactRestore", "Importer 回调: onStarted (解析开始)");
        }
    }

    @Override // s2.y_2
    public final void b() {
        w_2 entryCommitter = this.committer;
        entryCommitter.b();
        Log.i("ContactImporter", "VCardHandler: onEnd。解析总数: " + this.parsedCount + "，实际新插入: " + this.insertedCount);
        if (this.importer != null) {
            // importedCount is the one-element array that c() rewrites after every entry, so this
            // logs the last inserted count.
            Log.i("CloneRestore-ContactRestore", "Importer 回调: onFinished (解析且写入彻底完成)，最终条数: " + ((int[]) this.importer.importedCount)[0]);
        }
    }

    @Override // s2.y_2
    public final void c(v_2 entry) {
        // Every parsed entry is counted here, duplicates included.
        this.parsedCount++;
        m_2 nameData = entry.a;
        // A missing name is taken from entry.c() and stored back. A null result becomes empty so a
        // key can still be built.
        if (nameData.k == null) {
            nameData.k = entry.c();
        }
        String str = nameData.k;
        if (str == null) {
            str = "";
        }
        String strTrim = str.trim();
        ArrayList phones = entry.b;
        HashSet hashSet = this.seenKeys;
        // An entry is a duplicate when its name together with any of its numbers (or with none) was seen before
        boolean duplicate = false;
        if (phones != null && !phones.isEmpty()) {
            Iterator it = phones.iterator();
            while (it.hasNext()) {
                String number = ((q_2) it.next()).a;
                // The key is the trimmed name, "_", and the number without spaces, hyphens or
                // parentheses. For example, "Ann" with "(555) 123-4567" gives "Ann_5551234567". A
                // null number counts as empty.
                if (hashSet.contains(strTrim + "_" + (number == null ? "" : number.replaceAll("[\\s\\-\\(\\)]", "")))) {
                    duplicate = true;
                    break;
                }
            }
        } else if (hashSet.contains(strTrim + "_")) {
            duplicate = true;
        }
        if (!duplicate) {
            // Keys are added only after the whole check, so numbers repeated within one entry
            // never mark that entry a duplicate. All of its numbers become keys.
            if (phones != null && !phones.isEmpty()) {
                Iterator it2 = phones.iterator();
                while (it2.hasNext()) {
                    String number = ((q_2) it2.next()).a;
                    hashSet.add(strTrim + "_" + (number == null ? "" : number.replaceAll("[\\s\\-\\(\\)]", "")));
                }
            } else {
                hashSet.add(strTrim + "_");
            }
            ArrayList photos = entry.g;
            if (photos != null && !photos.isEmpty()) {
                Iterator it3 = photos.iterator();
                while (it3.hasNext()) {
                    byte[] bArr = ((r_2) it3.next()).c;
                    // Only photos over 204800 bytes enter this branch. Smaller ones pass through
                    // untouched.
                    if (bArr != null && bArr.length > 204800) {
                        byte[] bArrCompress;
                        if (bArr.length == 0) {
                            bArrCompress = null;
                        } else if (bArr.length < 204800) {
                            bArrCompress = bArr;
                        } else {
                            bArrCompress = null;
                            try {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // A bounds-only decode reads the image size without allocating
                                // pixels.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeByteArray(bArr, 0, bArr.length, options);
                                int i3 = options.outHeight;
                                int i4 = options.outWidth;
                                int i5 = 1;
                                // The sample size doubles while both halved sides, divided by it,
                                // still reach 512. For example, 2048x2048 gives 4, which decodes
                                // to 512x512.
                                if (i3 > 512 || i4 > 512) {
                                    int i6 = i3 / 2;
                                    int i7 = i4 / 2;
                                    while (i6 / i5 >= 512 && i7 / i5 >= 512) {
                                        i5 *= 2;
                                    }
                                }
                                options.inSampleSize = i5;
                                options.inJustDecodeBounds = false;
                                Bitmap bitmapDecodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, bArr.length, options);
                                if (bitmapDecodeByteArray != null) {
                                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                    bitmapDecodeByteArray.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
                                    byte[] compressedBytes = byteArrayOutputStream.toByteArray();
                                    Log.w("ContactImporter", "\ud83d\udee1\ufe0f 成功拦截并压缩巨型头像: " + bArr.length + " bytes -> " + compressedBytes.length + " bytes");
                                    bitmapDecodeByteArray.recycle();
                                    bArrCompress = compressedBytes;
                                }
                            } catch (OutOfMemoryError outOfMemoryError) {
                                Log.e("ContactImporter", "解压巨型头像时内存不足，直接舍弃头像保全联系人！");
                            } catch (Exception e) {
                                Log.e("ContactImporter", "压缩头像发生异常，舍弃", e);
                            }
                        }
                        if (bArrCompress != null) {
                            Log.e("ContactImporter", "⚠️ 侦测到超大图片，由于 VCardEntry API 限制，为防炸库，直接剔除该头像！");
                            photos.clear();
                            break;
                        }
                    }
                }
            }
            // Only non-duplicates reach the committer and raise insertedCount.
            this.committer.c(entry);
            this.insertedCount++;
        }
        int i8 = this.parsedCount;
        // Logs the first five entries and every fiftieth.
        if (i8 % 50 == 0 || i8 <= 5) {
            Log.d("ContactImporter", "VCardHandler: 解析进度 " + this.parsedCount + "，实际新插入 " + this.insertedCount);
        }
        int i9 = this.insertedCount;
        if (i9 % 50 == 0 || i9 <= 5) {
            Log.d("CloneRestore-ContactRestore", "Importer 回调: onProgress -> 当前已导入: " + i9 + " 条");
        }
        // Progress is sent after every entry, duplicates too, with -1 as the total.
        // importedCount[0] is the value b() logs at the end.
        ContactImporter contactImporter = this.importer;
        ((ProgressReporter) contactImporter.progressReporter).update(i9, -1);
        ((int[]) contactImporter.importedCount)[0] = i9;
    }
}
