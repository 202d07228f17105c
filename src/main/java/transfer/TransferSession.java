/*
 * Describes one transfer session as an immutable value: its id, whether this side sent, the remote
 * device's name, start and end times, an int status and extra data. equals and hashCode cover all
 * seven fields.
 */
package transfer;

import kotlin.jvm.internal.Intrinsics;

import util.HashCombiner;

public final class TransferSession {
    public final long endTime;
    public final String extraData;
    public final boolean isSender;
    public final String remoteDeviceName;
    public final long sessionId;
    public final long startTime;
    /**
     * status is a plain int; this class gives its values no meaning.
     */
    public final int status;

    public TransferSession(long sessionId, boolean isSender, String remoteDeviceName, long startTime, long endTime, int status, String extraData) {
        Intrinsics.checkNotNullParameter(remoteDeviceName, "remoteDeviceName");
        Intrinsics.checkNotNullParameter(extraData, "extraData");
        this.sessionId = sessionId;
        this.isSender = isSender;
        this.remoteDeviceName = remoteDeviceName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.extraData = extraData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferSession)) {
            return false;
        }
        TransferSession transferSession = (TransferSession) obj;
        // The first group checks id, direction and device name, the second times, status and extra
        // data; any mismatch returns false.
        if (this.sessionId != transferSession.sessionId || this.isSender != transferSession.isSender || !Intrinsics.areEqual(this.remoteDeviceName, transferSession.remoteDeviceName)) {
            return false;
        }
        if (this.startTime != transferSession.startTime || this.endTime != transferSession.endTime || this.status != transferSession.status || !Intrinsics.areEqual(this.extraData, transferSession.extraData)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long sessionId = this.sessionId;
        // Hashing follows constructor order, not field declaration order: for sessionId 7 and
        // isSender true the seed for remoteDeviceName is (7 * 31 + 1231) * 31 = 44888.
        int remoteDeviceNameHash = HashCombiner.combine(this.remoteDeviceName, ((((int) (sessionId ^ (sessionId >>> 32))) * 31) + (this.isSender ? 1231 : 1237)) * 31, 31);
        long startTime = this.startTime;
        long endTime = this.endTime;
        // Times fold their high and low halves by XOR, status is added as is, and extraData comes
        // last without a further multiply.
        return this.extraData.hashCode() + (((((remoteDeviceNameHash + (int) (startTime ^ (startTime >>> 32))) * 31) + (int) (endTime ^ (endTime >>> 32))) * 31) + this.status) * 31;
    }

    @Override
    public final String toString() {
        return "TransferSession(sessionId=" + this.sessionId + ", isSender=" + this.isSender + ", remoteDeviceName=" + this.remoteDeviceName + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", status=" + this.status + ", extraData=" + this.extraData + ")";
    }
}
