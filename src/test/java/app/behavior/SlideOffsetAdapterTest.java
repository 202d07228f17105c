package app.behavior;

import static org.junit.Assert.*;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlideOffsetAdapterTest {
    @Test
    public void eachDirectionMeasuresItsOwnSideAndEdge() {
        View child = new View(RuntimeEnvironment.getApplication());
        child.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(100, 40);
        params.setMargins(7, 0, 9, 5);
        assertEquals(45, new SlideOffsetAdapter(0).getSize(child, params));
        assertEquals(107, new SlideOffsetAdapter(1).getSize(child, params));
        assertEquals(109, new SlideOffsetAdapter(2).getSize(child, params));
        assertEquals(1, new SlideOffsetAdapter(0).getEdge());
        assertEquals(2, new SlideOffsetAdapter(1).getEdge());
        assertEquals(0, new SlideOffsetAdapter(2).getEdge());
    }
}
