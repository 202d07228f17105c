/*
 * Decides whether a downloaded APK is acceptable for the update the dialog describes, as a
 * coroutine body that returns a Boolean. A missing file fails at once. If the dialog's update info
 * carries a non-empty MD5, the file is hashed and the result comes from comparing that hash with
 * the expected value. Otherwise the file must match the expected size exactly, or, when no size is
 * given, be larger than 1 MiB. Every read of the dialog's update info throws an
 * uninitialized-property exception if it has not been set.
 */
package com.gallatro.zclone.update;

import app.dispatch2.ActionDispatcher;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import w9.i;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public final class ApkFileValidator extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Boolean>, Object> {
    public final File apkFile;
    public final UpdateDialog dialog;

    /**
     * Arity 2 tells SuspendLambda that this body takes a scope and a continuation; the file and
     * dialog are carried into every copy made by create.
     */
    public ApkFileValidator(File file, UpdateDialog updateDialog, Continuation continuation) {
        super(2, continuation);
        this.apkFile = file;
        this.dialog = updateDialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance bound to the new continuation, so one instance never
        // serves two runs.
        return new ApkFileValidator(this.apkFile, this.dialog, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Boolean> continuation) {
        // The body never suspends, so the Boolean from invokeSuspend is returned directly to the
        // caller.
        return ((ApkFileValidator) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c7.b_2.A(obj);
        File file = this.apkFile;
        // This check comes before any use of the update info, so a missing file returns false even
        // when the update info is unset.
        if (!file.exists()) {
            return Boolean.FALSE;
        }
        UpdateDialog updateDialog = this.dialog;
        UpdateViewModel.UpdateInfo updateInfo = updateDialog.updateInfo;
        if (updateInfo != null) {
            String md5 = updateInfo.getMd5();
            boolean valid = true;
            // Both a null and an empty MD5 skip hashing and fall through to the size rules below.
            if (md5 != null && md5.length() != 0) {
                // Compare the file's MD5 digest with the expected one
                String digestHex;
                if (file.isFile()) {
                    try {
                        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                        // Reading in 8 KiB chunks keeps memory use flat however large the APK is.
                        byte[] buffer = new byte[8192];
                        FileInputStream inputStream = new FileInputStream(file);
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            messageDigest.update(buffer, 0, read);
                        }
                        inputStream.close();
                        byte[] digest = messageDigest.digest();
                        Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
                        digestHex = i.z(digest, "", new ActionDispatcher(16), 30);
                    } catch (Exception e) {
                        digestHex = null;
                    }
                } else {
                    digestHex = null;
                }
                UpdateViewModel.UpdateInfo updateInfo2 = updateDialog.updateInfo;
                if (updateInfo2 != null) {
                    // The comparison call receives the computed hex (possibly null), the expected
                    // MD5 and true, and its result becomes the answer.
                    return Boolean.valueOf(ra.p_2.t(digestHex, updateInfo2.getMd5(), true));
                }
                Intrinsics.throwUninitializedPropertyAccessException("updateInfo");
                throw null;
            }
            // Without an MD5, fall back to the expected size, or require more than 1 MiB
            UpdateViewModel.UpdateInfo updateInfo3 = updateDialog.updateInfo;
            if (updateInfo3 != null) {
                if (updateInfo3.getFileSize() > 0) {
                    long length = file.length();
                    UpdateViewModel.UpdateInfo updateInfo4 = updateDialog.updateInfo;
                    if (updateInfo4 != null) {
                        // An exact byte match is required: with an expected size of 5242880, a
                        // 5242879-byte file returns false.
                        if (length != updateInfo4.getFileSize()) {
                            return Boolean.FALSE;
                        }
                        return Boolean.valueOf(valid);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("updateInfo");
                        throw null;
                    }
                } else {
                    // The limit is strict: a file of exactly 1048576 bytes returns false, and one
                    // of 1048577 returns true.
                    if (file.length() <= 1048576) {
                        valid = false;
                    }
                    return Boolean.valueOf(valid);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("updateInfo");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("updateInfo");
            throw null;
        }
    }
}
