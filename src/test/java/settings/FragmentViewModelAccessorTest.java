package settings;

import static org.junit.Assert.*;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import g1.w_2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FragmentViewModelAccessorTest {
    private static v9.b_2 lazyOf(Object value) {
        return new v9.b_2() {
            @Override
            public Object getValue() {
                return value;
            }

            @Override
            public boolean isInitialized() {
                return true;
            }
        };
    }

    @Test
    public void evenKindsGiveTheOwnersStoreAndOddKindsItsExtras() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        w_2 owner = new w_2();
        activity.getSupportFragmentManager().beginTransaction().add(owner, "owner").commitNow();
        v9.b_2 lazy = lazyOf(owner);
        assertSame(owner.getViewModelStore(), new FragmentViewModelAccessor(lazy, 0).invoke());
        Object extras = new FragmentViewModelAccessor(lazy, 11).invoke();
        assertNotSame(CreationExtras.Empty.INSTANCE, extras);
        assertTrue(extras instanceof CreationExtras);
    }

    @Test
    public void ownerWithoutDefaultFactoryGivesEmptyExtras() {
        ViewModelStore store = new ViewModelStore();
        androidx.lifecycle.g1_2 storeOnly = () -> store;
        assertSame(CreationExtras.Empty.INSTANCE, new FragmentViewModelAccessor(lazyOf(storeOnly), 1).invoke());
        assertSame(store, new FragmentViewModelAccessor(lazyOf(storeOnly), 10).invoke());
    }
}
