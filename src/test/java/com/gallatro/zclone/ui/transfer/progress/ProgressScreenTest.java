package com.gallatro.zclone.ui.transfer.progress;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

import boot.InitRunnable;
import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.transfer.TransferFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;


/**
 * The receiver's progress screen, reached from the app's start (its client session bound): waiting for the old
 * phone; back asks before leaving, and leaving goes to the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressScreenTest {

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView findText(String text) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            TextView found = findText(root, text);
            if (found != null) return found;
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tap(String text) {
        View view = findText(text);
        assertNotNull("on screen: " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    @Test
    public void receiverWaitsForTheOldPhoneAndExitAsks() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        settle();
        if (findText("同意") != null) {
            tap("同意"); // the privacy dialog; consent outlives one test in the process
        }
        // The device's presence, as NFTInitializer sets it up at a start after consent.
        new InitRunnable(context, 1).run();
        tap("接收：这是新手机");
        tap("安卓手机");
        Fragment navHost = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        TransferFragment transfer = (TransferFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        transfer.innerNavController.navigate(R.id.progressFragment, transfer.getRoleArguments());
        settle();

        assertNotNull(findText("接收数据"));
        assertNotNull(findText("正在等待旧手机发送数据..."));

        ((FragmentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertNotNull(findText(context.getString(R.string.progress_exit_dlg_content)));
        tap(context.getString(R.string.common_exit_caps));
        assertEquals(R.id.resultFragment,
                Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
    }
}
