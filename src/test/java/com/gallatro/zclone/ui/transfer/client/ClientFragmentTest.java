package com.gallatro.zclone.ui.transfer.client;

import static org.junit.Assert.*;

import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.transfer.AppFlow;
import com.gallatro.zclone.ui.transfer.TransferFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClientFragmentTest {
    @Test
    public void receiverOfAnAndroidPhoneScansForTheSender() {
        AppFlow flow = AppFlow.agreed();
        flow.tap("Receive: this is the new phone");
        flow.tap("An Android phone");
        flow.settle(1000);
        TransferFragment transfer = flow.fragment(TransferFragment.class);
        assertEquals(R.id.clientFragment, transfer.innerNavController.getCurrentDestination().getId());
        ClientFragment client = flow.fragment(ClientFragment.class);
        assertNotNull(client);
    }
}
