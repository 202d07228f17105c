package app.toggle;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.button.MaterialButton;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ButtonAnimPropertyTest {
    private MaterialButton button() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(com.gallatro.zclone.R.style.Theme_ZClone);
        MaterialButton button = new MaterialButton(activity);
        button.setLayoutParams(new FrameLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setPaddingRelative(10, 0, 10, 0);
        return button;
    }

    @Test
    public void widthIncreaseIsReadBackAndWidensTheButton() {
        ButtonAnimProperty property = new ButtonAnimProperty(0);
        MaterialButton button = button();
        property.setValue(button, 41f);
        assertEquals(41f, property.getValue(button), 0f);
        assertEquals(10 + 20, button.getPaddingStart());
        assertEquals(10 + 21, button.getPaddingEnd());
        assertEquals(241, button.getLayoutParams().width);
    }
}
