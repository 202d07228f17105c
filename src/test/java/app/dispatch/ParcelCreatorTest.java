package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.view.AbsSavedState;

import app.toggle.ToggleSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParcelCreatorTest {

    @Test
    public void bottomSheetStateSurvivesAParcel() {
        BottomSheetBehavior<?> behavior = new BottomSheetBehavior<>();
        behavior.setPeekHeight(123);
        behavior.setHideable(true);
        behavior.setSkipCollapsed(true);
        behavior.setFitToContents(false);
        Parcel parcel = Parcel.obtain();
        new BottomSheetSavedState(behavior).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        BottomSheetSavedState read = (BottomSheetSavedState) BottomSheetSavedState.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(behavior.getState(), read.peekHeight);
        assertEquals(123, read.state);
        assertFalse(read.hideable);
        assertTrue(read.fitToContents);
        assertTrue(read.skipCollapsed);
    }

    @Test
    public void toggleCheckedIsReadBack() {
        ToggleSavedState state = new ToggleSavedState(AbsSavedState.EMPTY_STATE);
        state.checked = true;
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ToggleSavedState read = (ToggleSavedState) ToggleSavedState.CREATOR.createFromParcel(parcel);
        assertTrue(read.checked);
        parcel.recycle();
    }
}
