/*
 * Describes one file in a transfer as an immutable value: its own id and a session id, content
 * type, file name and path, size, success flag, package name, dynamic flag, version code and
 * free-form extra data. Equality compares all eleven fields and the hash combines them in
 * constructor order, so two items are equal only when every field matches.
 */
package transfer;

import kotlin.jvm.internal.Intrinsics;

import util.HashCombiner;

public final class TransferItem {

    public final long itemId;
    public final long sessionId;
    public final String contentType;
    public final String fileName;
    public final String filePath;
    public final long fileSize;
    public final boolean isSuccess;
    public final String packageName;
    public final boolean isDynamicApp;
    public final long versionCode;
    public final String extraData;

    public TransferItem(long itemId, long sessionId, String contentType, String fileName, String filePath, long fileSize, boolean isSuccess, String packageName, boolean isDynamicApp, long versionCode, String extraData) {
        // Every String field is checked here, so none is null afterwards; hashCode relies on that
        // when it calls extraData.hashCode().
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(extraData, "extraData");
        this.itemId = itemId;
        this.sessionId = sessionId;
        this.contentType = contentType;
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.isSuccess = isSuccess;
        this.packageName = packageName;
        this.isDynamicApp = isDynamicApp;
        this.versionCode = versionCode;
        this.extraData = extraData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferItem)) {
            return false;
        }
        TransferItem transferItem = (TransferItem) obj;
        // Fields are compared in constructor order and the first mismatch returns false.
        if (this.itemId != transferItem.itemId) {
            return false;
        }
        if (this.sessionId != transferItem.sessionId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentType, transferItem.contentType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileName, transferItem.fileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filePath, transferItem.filePath)) {
            return false;
        }
        if (this.fileSize != transferItem.fileSize) {
            return false;
        }
        if (this.isSuccess != transferItem.isSuccess) {
            return false;
        }
        if (!Intrinsics.areEqual(this.packageName, transferItem.packageName)) {
            return false;
        }
        if (this.isDynamicApp != transferItem.isDynamicApp) {
            return false;
        }
        if (this.versionCode != transferItem.versionCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extraData, transferItem.extraData)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long itemId = this.itemId;
        long sessionId = this.sessionId;
        // Each long is folded to an int as Long.hashCode does, by XOR of its high and low halves;
        // for itemId 1 and sessionId 2 the seed passed for contentType is (1 * 31 + 2) * 31 =
        // 1023.
        int contentTypeHash = HashCombiner.combine(this.contentType, (((int) (itemId ^ (itemId >>> 32))) * 31 + ((int) (sessionId ^ (sessionId >>> 32)))) * 31, 31);
        int fileNameHash = HashCombiner.combine(this.fileName, contentTypeHash, 31);
        int filePathHash = HashCombiner.combine(this.filePath, fileNameHash, 31);
        long fileSize = this.fileSize;
        // fileSize and isSuccess are mixed in before packageName is combined; isSuccess adds 1231
        // when true and 1237 when false, as Boolean.hashCode does.
        int packageNameHash = HashCombiner.combine(this.packageName, (((filePathHash + (int) (fileSize ^ (fileSize >>> 32))) * 31) + (this.isSuccess ? 1231 : 1237)) * 31, 31);
        // isDynamicApp is mixed in the same way, between packageName and versionCode.
        int dynamicAppHash = (packageNameHash + (this.isDynamicApp ? 1231 : 1237)) * 31;
        long versionCode = this.versionCode;
        // extraData is added last, after versionCode, without a further multiply by 31.
        return this.extraData.hashCode() + (dynamicAppHash + (int) (versionCode ^ (versionCode >>> 32))) * 31;
    }

    @Override
    public final String toString() {
        return "TransferItem(itemId=" + this.itemId + ", sessionId=" + this.sessionId + ", contentType=" + this.contentType + ", fileName=" + this.fileName + ", filePath=" + this.filePath + ", fileSize=" + this.fileSize + ", isSuccess=" + this.isSuccess + ", packageName=" + this.packageName + ", isDynamicApp=" + this.isDynamicApp + ", versionCode=" + this.versionCode + ", extraData=" + this.extraData + ")";
    }
}
