/*
 * Holds one transfer session together with a list of details, and compares, hashes and prints by
 * value over both fields.
 */
package transfer;

import java.util.ArrayList;
import java.util.List;

import ka.Intrinsics;

public final class SessionWithDetails {
    public final TransferSession session;
    public final List details;

    /**
     * The details list is checked against null, but the session is not; equals and hashCode both
     * accept a null session.
     */
    public SessionWithDetails(TransferSession transferSession, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "details");
        this.session = transferSession;
        this.details = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionWithDetails)) {
            return false;
        }
        SessionWithDetails sessionWithDetails = (SessionWithDetails) obj;
        return Intrinsics.areEqual(this.session, sessionWithDetails.session) && Intrinsics.areEqual(this.details, sessionWithDetails.details);
    }

    public final int hashCode() {
        // A null session counts as 0, so the hash is then just details.hashCode(); otherwise it is
        // 31 times the session hash plus the details hash, e.g. 31 * 2 + 5 = 67.
        return this.details.hashCode() + ((this.session == null ? 0 : this.session.hashCode()) * 31);
    }

    public final String toString() {
        return "SessionWithDetails(session=" + this.session + ", details=" + this.details + ")";
    }
}
