package net.draverix;

import static org.junit.Assert.*;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceInfoTest {
    @Test
    public void readsTypeAndArchIgnoringCase() throws Exception {
        DeviceInfo info = new DeviceInfo(new JSONObject("{\"type\":\"X86\",\"arch\":\"64\"}"));
        assertEquals(1, info.typeId);
        assertEquals(2, info.archId);
    }

    @Test
    public void emptyOrUnknownValuesKeepDefaults() throws Exception {
        DeviceInfo info = new DeviceInfo(new JSONObject("{\"type\":\"\",\"arch\":\"mips\"}"));
        assertEquals(2, info.typeId);
        assertEquals(1, info.archId);
    }

    @Test(expected = JSONException.class)
    public void missingKeyThrows() throws Exception {
        new DeviceInfo(new JSONObject("{\"type\":\"arm\"}"));
    }
}
