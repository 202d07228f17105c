package app.dispatch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClickDispatcherTest {

    private ContentEntry showDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        ContentEntry dialog = new ContentEntry(activity);
        dialog.setContentView(new View(activity));
        dialog.show();
        return dialog;
    }

    @Test
    public void touchOutsideCancelsACancelableSheet() {
        ContentEntry dialog = showDialog();
        new ClickDispatcher(0, dialog).onClick(new View(dialog.getContext()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void touchOutsideKeepsASheetThatMayNotCloseOnTouchOutside() {
        ContentEntry dialog = showDialog();
        dialog.setCanceledOnTouchOutside(false);
        new ClickDispatcher(0, dialog).onClick(new View(dialog.getContext()));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void hiddenStateCancelsTheSheet() {
        ContentEntry dialog = showDialog();
        DismissCallback callback = new DismissCallback(dialog);
        callback.onStateChanged(new View(dialog.getContext()), 4);
        assertTrue(dialog.isShowing());
        callback.onStateChanged(new View(dialog.getContext()), 5);
        assertFalse(dialog.isShowing());
    }
}
