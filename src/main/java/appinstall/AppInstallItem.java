/*
 * Holds one app to install as an immutable value that can be sent in a Parcel: its package,
 * display name, APK path, dynamic flag, version code and TaskStatus. Changing the status means
 * building a copy through withState. Equality and hashing cover all six fields, so a copy with
 * another state is a different value.
 */
package appinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.datepicker.ParcelableCreators;

import kotlin.jvm.internal.Intrinsics;

import util.HashCombiner;

public final class AppInstallItem implements Parcelable {
    /**
     * The creator has to read values back in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<AppInstallItem> CREATOR = new ParcelableCreators(15);
    public final String appName;
    public final String apkPath;
    public final int apkVersionCode;
    public final String packageName;
    public final TaskStatus state;
    public final boolean isDynamicApp;

    /**
     * Items built without a state start as UNINSTALLED.
     */
    public AppInstallItem(String packageName, String appName, String apkPath, boolean isDynamicApp, int apkVersionCode) {
        this(packageName, appName, apkPath, isDynamicApp, apkVersionCode, TaskStatus.UNINSTALLED);
    }

    public AppInstallItem(String packageName, String appName, String apkPath, boolean isDynamicApp, int apkVersionCode, TaskStatus state) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(apkPath, "apkPath");
        Intrinsics.checkNotNullParameter(state, "state");
        this.packageName = packageName;
        this.appName = appName;
        this.apkPath = apkPath;
        this.isDynamicApp = isDynamicApp;
        this.apkVersionCode = apkVersionCode;
        this.state = state;
    }

    /**
     * Copies every field but state into a new item; the given item is left as it was.
     */
    public static AppInstallItem withState(AppInstallItem item, TaskStatus state) {
        String packageName = item.packageName;
        String appName = item.appName;
        String apkPath = item.apkPath;
        boolean isDynamicApp = item.isDynamicApp;
        int apkVersionCode = item.apkVersionCode;
        item.getClass();
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(apkPath, "apkPath");
        return new AppInstallItem(packageName, appName, apkPath, isDynamicApp, apkVersionCode, state);
    }

    public final int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppInstallItem)) {
            return false;
        }
        AppInstallItem appInstallItem = (AppInstallItem) obj;
        if (!Intrinsics.areEqual(this.packageName, appInstallItem.packageName) || !Intrinsics.areEqual(this.appName, appInstallItem.appName) || !Intrinsics.areEqual(this.apkPath, appInstallItem.apkPath) || this.isDynamicApp != appInstallItem.isDynamicApp || this.apkVersionCode != appInstallItem.apkVersionCode || this.state != appInstallItem.state) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Seeds with packageName's hash times 31, folds in appName and apkPath through
        // HashCombiner with 31, then adds isDynamicApp as Boolean.hashCode does (1231 for true,
        // 1237 for false), the version code and state; the trailing + 0 adds nothing. The state
        // term uses the enum's identity hash, so the result can differ between processes.
        return this.state.hashCode() + ((((((HashCombiner.combine(this.apkPath, HashCombiner.combine(this.appName, this.packageName.hashCode() * 31, 31), 31) + (this.isDynamicApp ? 1231 : 1237)) * 31) + this.apkVersionCode) * 31) + 0));
    }

    public final String toString() {
        return "AppInstallItem(packageName=" + this.packageName + ", appName=" + this.appName + ", apkPath=" + this.apkPath + ", isDynamicApp=" + this.isDynamicApp + ", apkVersionCode=" + this.apkVersionCode + ", state=" + this.state + ")";
    }

    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.packageName);
        dest.writeString(this.appName);
        dest.writeString(this.apkPath);
        // isDynamicApp is written as 1 or 0, and state below is written as its constant name
        // rather than its ordinal.
        dest.writeInt(this.isDynamicApp ? 1 : 0);
        dest.writeInt(this.apkVersionCode);
        dest.writeString(this.state.name());
    }
}
