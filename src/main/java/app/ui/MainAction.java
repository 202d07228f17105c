package app.ui;

import com.gallatro.zclone.MainActivity;
import com.umeng.commonsdk.UMConfigure;

import app.task.BackgroundExecutor;
import boot.InitRunnable;

import ja.a_2;

/**
 * A no-argument action of the main activity, chosen by kind: 0 closes the activity (the privacy
 * dialog's back and "disagree"), 1 carries on the start-up once the privacy policy was accepted.
 */
public final class MainAction implements a_2 {
    public final MainActivity activity;
    public final int kind;

    public MainAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                // MainApplication only starts analytics for an accepted policy; a fresh acceptance
                // starts it here.
                UMConfigure.submitPolicyGrantResult(activity.getApplication(), true);
                UMConfigure.init(activity.getApplicationContext(), "YOUR_UMENG_APPKEY", "yyb", 1, "");
                // NFTInitializer likewise only fills in this device's identity for an accepted policy
                BackgroundExecutor.backgroundPool.execute(new InitRunnable(activity.getApplicationContext(), 1));
                new MainCallback(activity, 0).invoke(Boolean.TRUE);
                break;
            default:
                throw new IllegalStateException("unknown main action: " + kind);
        }
        return kotlin.Unit.INSTANCE;
    }
}
