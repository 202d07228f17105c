package settings;

import static org.junit.Assert.*;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ja.l_2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatusViewModelTest {
    private static final class Collect implements l_2 {
        final List<Object> seen = new ArrayList<>();

        @Override
        public Object invoke(Object value) {
            seen.add(value);
            return null;
        }
    }

    @Test
    public void postedStatusReachesObserversOfStatusMessage() {
        StatusViewModel model = new StatusViewModel();
        Collect collect = new Collect();
        model.statusMessage.observeForever(new LambdaObserver(collect, 0));
        model._statusMessage.setValue("All permissions granted");
        assertEquals(List.of("All permissions granted"), collect.seen);
    }

    @Test
    public void observersAreEqualByWrappedFunctionOnly() {
        Collect collect = new Collect();
        assertEquals(new LambdaObserver(collect, 0), new LambdaObserver(collect, 1));
        assertEquals(new LambdaObserver(collect, 0).hashCode(), new LambdaObserver(collect, 1).hashCode());
        assertNotEquals(new LambdaObserver(collect, 0), new LambdaObserver(new Collect(), 0));
    }
}
