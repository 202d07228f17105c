package com.gallatro.zclone.sms;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.provider.Telephony;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmsRoleComponentsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void smsDeliverIsAcceptedWithoutAction() {
        new SmsReceiver().onReceive(app, new Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION));
        new MmsReceiver().onReceive(app, new Intent(Telephony.Sms.Intents.WAP_PUSH_DELIVER_ACTION));
    }

    @Test(expected = NullPointerException.class)
    public void receiverRejectsMissingIntent() {
        new SmsReceiver().onReceive(app, null);
    }

    @Test
    public void headlessServiceOffersNoBinding() {
        HeadlessSmsSendService service = Robolectric.setupService(HeadlessSmsSendService.class);
        assertNull(service.onBind(new Intent("android.intent.action.RESPOND_VIA_MESSAGE")));
    }

    @Test
    public void composeActivityClosesAtOnce() {
        ComposeSmsActivity activity = Robolectric.buildActivity(ComposeSmsActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }
}
