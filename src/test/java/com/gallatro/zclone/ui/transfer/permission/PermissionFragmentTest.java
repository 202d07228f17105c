package com.gallatro.zclone.ui.transfer.permission;

import static org.junit.Assert.*;

import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.transfer.AppFlow;
import com.gallatro.zclone.ui.transfer.TransferFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionFragmentTest {
    @Test
    public void hostListsWhatIsMissingAndGoesOnOnceGranted() {
        AppFlow flow = AppFlow.agreed();
        flow.tap("接收：这是新手机");
        flow.tap("苹果手机");
        flow.settle(500);
        TransferFragment transfer = flow.fragment(TransferFragment.class);
        assertEquals(R.id.permissionFragment, transfer.innerNavController.getCurrentDestination().getId());
        String shown = flow.texts();
        assertTrue(shown, shown.contains("位置信息") && shown.contains("附近的设备"));

        // The user grants what the one-tap button asks for.
        AppFlow.grantHostPermissions();
        flow.tap("一键授权");
        flow.settle(500);
        assertEquals(R.id.hostFragment, transfer.innerNavController.getCurrentDestination().getId());
    }
}
