package smoke;

import static org.junit.Assert.*;

import android.app.Application;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.button.MaterialButton;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmokeTest {
    @Test
    public void runs() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.setTheme(com.gallatro.zclone.R.style.Theme_ZClone);
        MaterialButton b = new MaterialButton(a);
        b.setText("x");
        a.setContentView(b);
        assertEquals("ZClone", a.getString(com.gallatro.zclone.R.string.app_name));
    }
}
