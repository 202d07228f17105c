package app.connect;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.r_2;
import androidx.lifecycle.v0_2;

import b.v_2;

import com.gallatro.zclone.ui.transfer.client.ClientFragment;

import hotspot.HotspotHelper;

import ta.d0_2;
import ta.w_2;

/**
 * Action 0 shares the app link, 1 calls c() on activity.j(), 2 passes ClientScanJob with argument
 * 0, and any other action requests the camera.
 */
public final class ClientClickListener implements View.OnClickListener {
    public final int action;
    public final ClientFragment fragment;

    public ClientClickListener(ClientFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ClientFragment fragment = this.fragment;
        switch(action) {
            case 0:
                // Taps that come before isDebounceElapsed() is true open no chooser.
                if(HotspotHelper.isDebounceElapsed()) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "安迁换机助手");
                    intent.putExtra("android.intent.extra.TEXT", "换新机，一键无损迁移！极简操作，轻松完成数据克隆。快来下载【安迁换机助手】：https://share.example/index.html");
                    fragment.Z(Intent.createChooser(intent, "分享给好友"));
                }
                return;
            case 1:
                h.i activity = (h.i) fragment.l();
                // Does nothing when either the activity or the result of j() is null.
                if(activity != null) {
                    v_2 dispatcher = activity.j();
                    if(dispatcher != null) {
                        dispatcher.c();
                    }
                }
                return;
            case 2:
                r_2 scope = v0_2.e(fragment.t());
                ab.e_2 dispatcher = d0_2.a;
                w_2.q(scope, ab.d_2.c, null, new ClientScanJob(fragment, null, 0), 2);
                return;
            default:
                // Every action above 2 lands here.
                fragment.permissionLauncher.a("android.permission.CAMERA");
                return;
        }
    }
}
