package com.gallatro.zclone.ui.transfer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Wi-Fi Direct's failure branch: the old phone has Wi-Fi Direct, but its system refuses every group. After
 * three tries its host page switches to its hotspot and shows that QR code; the new phone scans it, reaches its
 * progress screen, and both phones end on their results (PhonesMeetTest's run, in a JVM of its own).
 */
@RunWith(RobolectricTestRunner.class)
public class WidiRefusedPhonesMeetTest {
    @Test
    public void oldPhoneSwitchesToItsHotspotAndThePhonesMeet() throws Exception {
        PhonesMeetTest.meet("refused");
    }
}
