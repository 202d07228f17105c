/*
 * Holds hotspot connection settings in public mutable fields that other code fills in; toString
 * lists every field, showing workMode by name through HashCombiner.workModeName.
 */
package hotspot;

import java.util.Locale;

import util.HashCombiner;

public final class HotspotInfo {
    public int iconIndex;
    public int passwordIndex;
    public String password;
    public String subnet;
    public int subnetIndex;
    public String userName;
    public int portIndex;
    /**
     * The only field toString converts before printing; the others appear as stored, with nulls
     * shown as null.
     */
    public int workMode;

    @Override
    public final String toString()
    {
        int i = this.workMode;
        int i2 = this.subnetIndex;
        int i3 = this.passwordIndex;
        int i4 = this.iconIndex;
        String str = this.userName;
        String str2 = this.password;
        String str3 = this.subnet;
        int i5 = this.portIndex;
        Locale locale = Locale.US;
        return "HotspotInfo [workMode=" + HashCombiner.workModeName(i) + ", subnetIndex=" + i2 + ", passwordIndex=" + i3 + ", iconIndex=" + i4 + ", userName=" + str + ", password=" + str2 + ", subnet=" + str3 + ", portIndex=" + i5 + "]";
    }
}
