package app.history;

import static org.junit.Assert.*;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.gallatro.zclone.MainActivity;
import com.gallatro.zclone.R;
import com.gallatro.zclone.StartHelper;

import hotspot.HotspotHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home's "Receive" asks what the other phone is; an Android phone makes this one the receiving Wi-Fi client. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTypeSheetTest {

    /** The settings store is one per process: leave it as a first start finds it. */
    @After
    public void tearDown() throws Exception {
        StartHelper.resetStore(false);
    }

    @Test
    public void anAndroidOldPhoneLeadsToTheReceiverAsClient() throws Exception {
        StartHelper.resetStore(true);
        MainActivity activity = StartHelper.launch();
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();

        HotspotHelper.lastClickTime = 0;
        activity.findViewById(R.id.btn_receive).performClick();
        StartHelper.idle();
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        Fragment home = tabs.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment2).findFirst().get();
        DeviceTypeSheet sheet = (DeviceTypeSheet) home.getChildFragmentManager().findFragmentByTag("DeviceTypeBottomSheet");
        assertNotNull(sheet);
        sheet.requireView().findViewById(R.id.cardAndroid).performClick();
        StartHelper.idle();

        assertEquals(R.id.transferFragment, nav.getCurrentDestination().getId());
        Bundle args = nav.getCurrentBackStackEntry().getArguments();
        assertEquals("RECEIVER", args.getString("business_role"));
        assertEquals("CLIENT", args.getString("network_role"));
    }
}
