package com.gallatro.zclone.ui.transfer.permission;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.transfer.AppFlow;
import com.gallatro.zclone.ui.transfer.TransferFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionFragmentTest {
    @Test
    public void hostListsWhatIsMissingAndGoesOnOnceGranted() {
        AppFlow flow = AppFlow.agreed();
        flow.tap("Receive: this is the new phone");
        flow.tap("An iPhone");
        flow.settle(500);
        TransferFragment transfer = flow.fragment(TransferFragment.class);
        assertEquals(R.id.permissionFragment, transfer.innerNavController.getCurrentDestination().getId());
        String shown = flow.texts();
        assertTrue(shown, shown.contains("Location") && shown.contains("Nearby devices"));

        // The user grants what the one-tap button asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.NEARBY_WIFI_DEVICES", "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE");
        flow.tap("一键授权");
        flow.settle(500);
        assertEquals(R.id.hostFragment, transfer.innerNavController.getCurrentDestination().getId());
    }
}
