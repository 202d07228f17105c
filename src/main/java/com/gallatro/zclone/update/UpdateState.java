package com.gallatro.zclone.update;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateState {
    public boolean dismissed;
    public final UpdateViewModel.UpdateInfo info;

    public UpdateState(UpdateViewModel.UpdateInfo info, boolean dismissed) {
        Intrinsics.checkNotNullParameter(info, "info");
        // dismissed always starts as false; the flag argument is not stored
        this.info = info;
    }
}
