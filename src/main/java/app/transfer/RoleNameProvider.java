/*
 * Reads a role string from the TransferFragment's arguments: kind 0 reads "business_role" and any
 * other kind reads "network_role".
 */
package app.transfer;

import android.os.BaseBundle;

import com.gallatro.zclone.ui.transfer.TransferFragment;

import ja.Function0;

public final class RoleNameProvider implements Function0<String> {
    public final int kind;
    public final TransferFragment fragment;

    public RoleNameProvider(TransferFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final String invoke() {
        switch (this.kind) {
            case 0:
                // Null arguments or a missing key fall back to "SENDER", so this branch never
                // returns null.
                BaseBundle baseBundle = this.fragment.getArguments();
                if (baseBundle != null) {
                    String string = baseBundle.getString("business_role");
                    if (string != null) {
                        return string;
                    }
                }
                return "SENDER";
            default:
                // The same fallback rule applies here, with "HOST" as the default.
                BaseBundle baseBundle2 = this.fragment.getArguments();
                if (baseBundle2 != null) {
                    String string2 = baseBundle2.getString("network_role");
                    if (string2 != null) {
                        return string2;
                    }
                }
                return "HOST";
        }
    }
}
