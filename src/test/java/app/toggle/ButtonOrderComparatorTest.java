package app.toggle;

import static org.junit.Assert.*;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ButtonOrderComparatorTest {
    @Test
    public void checkedButtonsSortLastAndTiesKeepLayoutOrder() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(com.gallatro.zclone.R.style.Theme_ZClone);
        MaterialButtonToggleGroup group = new MaterialButtonToggleGroup(activity);
        MaterialButton first = new MaterialButton(activity);
        MaterialButton second = new MaterialButton(activity);
        MaterialButton third = new MaterialButton(activity);
        group.addView(first);
        group.addView(second);
        group.addView(third);
        group.check(first.getId());
        assertTrue(first.isChecked());
        List<MaterialButton> buttons = new ArrayList<>(Arrays.asList(third, first, second));
        buttons.sort(new ButtonOrderComparator(group));
        assertEquals(Arrays.asList(second, third, first), buttons);
    }
}
