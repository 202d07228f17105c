/*
 * Holds one transfer_detail row: the total, succeeded and failed counts for a content type within
 * a session, plus an import flag and extra text. Equality, hashing and printing go by value over
 * all eight fields.
 */
package transfer;

import ka.Intrinsics;
import util.HashCombiner;

public final class TransferDetail {
    public final long detailId;
    public final long sessionId;
    public final String contentType;
    public final int totalCount;
    public final int successCount;
    public final int failCount;
    public final boolean isImported;
    public final String extraData;

    public TransferDetail(long detailId, long sessionId, String contentType, int totalCount, int successCount, int failCount, boolean isImported, String extraData) {
        // Only the two String fields go through checkNotNullParameter; the numeric and boolean
        // fields cannot be null.
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(extraData, "extraData");
        this.detailId = detailId;
        this.sessionId = sessionId;
        this.contentType = contentType;
        this.totalCount = totalCount;
        this.successCount = successCount;
        this.failCount = failCount;
        this.isImported = isImported;
        this.extraData = extraData;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferDetail)) {
            return false;
        }
        TransferDetail transferDetail = (TransferDetail) obj;
        // The fields are compared in declaration order, with areEqual for the two strings and ==
        // for the rest.
        return this.detailId == transferDetail.detailId && this.sessionId == transferDetail.sessionId && Intrinsics.areEqual(this.contentType, transferDetail.contentType) && this.totalCount == transferDetail.totalCount && this.successCount == transferDetail.successCount && this.failCount == transferDetail.failCount && this.isImported == transferDetail.isImported && Intrinsics.areEqual(this.extraData, transferDetail.extraData);
    }

    public final int hashCode() {
        long detailId = this.detailId;
        long sessionId = this.sessionId;
        // Each long is folded to an int as (int)(x ^ (x >>> 32)), e.g. a detailId of 5 gives 5.
        // The running value is multiplied by 31 before each next field is added. isImported adds
        // 1231 for true or 1237 for false, as Boolean.hashCode does.
        return this.extraData.hashCode() + ((((HashCombiner.combine(this.contentType, ((((int) (detailId ^ (detailId >>> 32))) * 31) + ((int) (sessionId ^ (sessionId >>> 32)))) * 31, 31) + this.totalCount) * 31 + this.successCount) * 31 + this.failCount) * 31 + (this.isImported ? 1231 : 1237)) * 31;
    }

    public final String toString() {
        return "TransferDetail(detailId=" + this.detailId + ", sessionId=" + this.sessionId + ", contentType=" + this.contentType + ", totalCount=" + this.totalCount + ", successCount=" + this.successCount + ", failCount=" + this.failCount + ", isImported=" + this.isImported + ", extraData=" + this.extraData + ")";
    }
}
