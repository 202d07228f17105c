package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

import appinstall.AppInstallItem;
import appinstall.TaskStatus;

/**
 * One creator for several Parcelable types, kind choosing the type. Kind 15 is AppInstallItem,
 * read in the order its writeToParcel writes.
 */
public final class ParcelableCreators implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreators(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind == 15) {
            String packageName = parcel.readString();
            String appName = parcel.readString();
            String apkPath = parcel.readString();
            boolean isDynamicApp = parcel.readInt() != 0;
            int apkVersionCode = parcel.readInt();
            return new AppInstallItem(packageName, appName, apkPath, isDynamicApp, apkVersionCode, TaskStatus.valueOf(parcel.readString()));
        }
        throw new IllegalArgumentException("unknown parcelable kind " + kind);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 15) {
            return new AppInstallItem[size];
        }
        throw new IllegalArgumentException("unknown parcelable kind " + kind);
    }
}
