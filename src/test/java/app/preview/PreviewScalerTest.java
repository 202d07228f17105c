package app.preview;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Rect;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import scan.image.Size2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreviewScalerTest {
    private final List<Size2> sizes = Arrays.asList(new Size2(640, 480), new Size2(1920, 1080), new Size2(1280, 720), new Size2(0, 0));

    @Test
    public void plainScalingPicksTheExactSize() {
        Size2 best = new PreviewScaler(2).bestPreviewSize(sizes, new Size2(1280, 720));
        assertEquals(1280, best.width);
        assertEquals(720, best.height);
    }

    @Test
    public void aspectMismatchLosesToMatchingAspect() {
        // 640x480 is 4:3 against a 16:9 target; 1920x1080 matches the aspect though larger.
        PreviewScaler plain = new PreviewScaler(2);
        Size2 want = new Size2(1280, 720);
        assertTrue(plain.score(new Size2(1920, 1080), want) > plain.score(new Size2(640, 480), want));
        assertEquals(0f, plain.score(new Size2(0, 0), want), 0f);
    }

    @Test
    public void fitCropCentresTheScaledPreview() {
        // 4x3 scaled for 8x8 is 10x8, so one column is cut on each side.
        assertEquals(new Rect(-1, 0, 9, 8), new PreviewScaler(0).cropRect(new Size2(4, 3), new Size2(8, 8)));
    }

    @Test
    public void fillPenalisesEnlargedPreviews() {
        PreviewScaler fill = new PreviewScaler(1);
        Size2 want = new Size2(1280, 720);
        assertTrue(fill.score(new Size2(1280, 720), want) > fill.score(new Size2(640, 360), want));
    }
}
