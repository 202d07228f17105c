/*
 * Immutable value for one permission entry: name, description, permission string and granted flag.
 * Equality, hashing and text are all built from the four fields.
 */
package settings;

import util.HashCombiner;
import ka.j_2;

public final class PermissionItem {
    public final String name;
    public final String desc;
    public final String permission;
    public final boolean isGranted;

    public PermissionItem(String name, String desc, String permission, boolean isGranted) {
        this.name = name;
        this.desc = desc;
        this.permission = permission;
        this.isGranted = isGranted;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionItem)) {
            return false;
        }
        PermissionItem other = (PermissionItem)obj;
        if (!j_2.a(this.name, other.name)) {
            return false;
        }
        if (!j_2.a(this.desc, other.desc)) {
            return false;
        }
        if (!j_2.a(this.permission, other.permission)) {
            return false;
        }
        return this.isGranted == other.isGranted;
    }

    @Override
    public final int hashCode() {
        // name is dereferenced directly, so hashCode requires a non-null name.
        int nameHash = this.name.hashCode() * 31;
        int descHash = HashCombiner.combine(this.desc, nameHash, 31);
        // The granted flag adds 1231 when true and 1237 when false, the same constants
        // Boolean.hashCode uses. Items that differ only in isGranted therefore hash differently.
        return HashCombiner.combine(this.permission, descHash, 31) + (this.isGranted ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // The printed label is SettingPermissionItem rather than the class name, so searches of
        // log output need that prefix.
        return "SettingPermissionItem(name=" + this.name + ", desc=" + this.desc + ", permission=" + this.permission + ", isGranted=" + this.isGranted + ")";
    }
}
