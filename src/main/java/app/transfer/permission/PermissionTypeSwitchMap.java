/*
 * Maps each PermissionType ordinal to a case number that PermissionViewModel.toAndroidPermissions
 * switches on. Ordinals 10 to 14 become 1 to 5, 1 becomes 6, 6 becomes 7 and 9 becomes 8; every
 * other ordinal stays 0, which adds no permission. PermissionType must have at least fifteen
 * constants for these writes to fit.
 */
package app.transfer.permission;

import permission.check.PermissionType;

public abstract class PermissionTypeSwitchMap {
    public static final int[] typeIndexMap;

    static {
        int[] typeIndexMap2 = new int[PermissionType.values().length];
        try {
            typeIndexMap2[10] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            typeIndexMap2[11] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            typeIndexMap2[12] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            typeIndexMap2[13] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            typeIndexMap2[14] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            typeIndexMap2[1] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            typeIndexMap2[6] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            typeIndexMap2[9] = 8;
        } catch (NoSuchFieldError e8) {
        }
        typeIndexMap = typeIndexMap2;
    }
}
