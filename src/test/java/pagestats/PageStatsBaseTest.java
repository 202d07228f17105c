package pagestats;

import static org.junit.Assert.*;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageStatsBaseTest {
    public static class AboutPage extends PageStatsBase {
        @Override
        public String pageName() {
            return "About";
        }
    }

    public static class UnnamedPage extends PageStatsBase {
        @Override
        public String pageName() {
            return "";
        }
    }

    @Before
    public void clear() {
        MobclickAgent.calls.clear();
    }

    private ActivityController<FragmentActivity> host(PageStatsBase page) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return controller;
    }

    @Test
    public void reportsPageStartOnResumeAndPageEndOnPause() {
        AboutPage page = new AboutPage();
        ActivityController<FragmentActivity> controller = host(page);
        assertTrue(page.isResumed());
        assertEquals("onPageStart:About", MobclickAgent.calls.get(MobclickAgent.calls.size() - 1));
        controller.pause();
        assertFalse(page.isResumed());
        assertEquals("onPageEnd:About", MobclickAgent.calls.get(MobclickAgent.calls.size() - 1));
    }

    @Test
    public void emptyPageNameIsNotReported() {
        UnnamedPage page = new UnnamedPage();
        host(page).pause();
        assertTrue(MobclickAgent.calls.isEmpty());
    }
}
