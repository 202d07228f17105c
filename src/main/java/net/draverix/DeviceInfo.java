/*
 * Builds a device descriptor from JSON by turning the "type" and "arch" strings into integer ids.
 * Each string is matched case-insensitively against the names of the candidate ids from
 * ProtocolTypes.ordinals(2), and a default is kept when nothing matches.
 */
package net.draverix;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.arch.ArchNames;
import util.HashCombiner;
import protocol.ProtocolTypes;

public class DeviceInfo {
    public int archId;
    public int typeId;

    /**
     * Throws JSONException when either key is absent, because getString requires it; an empty or
     * null value skips the search and keeps the default.
     */
    public DeviceInfo(JSONObject json) throws JSONException {
        int i = 0;
        String typeStr = json.getString("type");
        // Type id 2 stays when the string is empty or no candidate name matches; the loop keeps
        // the first match.
        int type = 2;
        if (!TextUtils.isEmpty(typeStr)) {
            for (int t : ProtocolTypes.ordinals(2)) {
                if (HashCombiner.typeName(t).equalsIgnoreCase(typeStr)) {
                    type = t;
                    break;
                }
            }
        }
        this.typeId = type;

        String archStr = json.getString("arch");
        // Arch id 1 stays when the string is empty or no arch name matches; the index loop also
        // stops at the first match.
        int arch = 1;
        if (!TextUtils.isEmpty(archStr)) {
            int[] archs = ProtocolTypes.ordinals(2);
            int length = archs.length;
            while (i < length) {
                int a = archs[i];
                if (ArchNames.archName(a).equalsIgnoreCase(archStr)) {
                    arch = a;
                    break;
                }
                i++;
            }
        }
        this.archId = arch;
    }

    public DeviceInfo() {
    }
}
