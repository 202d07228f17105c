package com.gallatro.zclone.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.b1_2;
import org.robolectric.RuntimeEnvironment;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.gallatro.zclone.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import widgets.TitleBarBinding;

/** The screens' layouts inflate and their bindings find the views the code reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingsTest {
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_ZClone));

    @Test
    public void progressScreenBindsTitleBarListAndWaitingGroup() {
        FragmentProgressBinding binding = FragmentProgressBinding.inflate(inflater, null, false);
        binding.titleBar.getTitleView().setText("Receiving");
        assertEquals("Receiving", ((TextView) binding.getRoot().findViewById(R.id.title_text)).getText().toString());
        assertSame(binding.getRoot().findViewById(R.id.back_view), binding.titleBar.getBackView());
        assertSame(binding.tvWaitingTitle, binding.groupLoading.findViewById(R.id.tv_waiting_title));
        assertNotNull(binding.progressList);
    }

    @Test
    public void updateDialogBindsButtonsAndProgressRow() {
        DialogAppUpdateBinding binding = DialogAppUpdateBinding.inflate(inflater, null, false);
        assertEquals(View.GONE, binding.layoutProgress.getVisibility());
        assertSame(binding.pbDownload, binding.layoutProgress.findViewById(R.id.pb_download));
        assertSame(binding.tvProgressPercent, binding.layoutProgress.findViewById(R.id.tv_progress_percent));
        assertNotNull(binding.btnConfirm);
        assertNotNull(binding.btnCancel);
    }

    @Test
    public void mainActivityHostsTheMainGraphStartingAtHome() {
        // the nav host fragment needs an activity's fragment manager; the screens it opens are
        // recorded and stood in for by a plain fragment
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        activity.setTheme(R.style.Theme_ZClone);
        List<String> opened = new ArrayList<>();
        activity.getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader classLoader, String className) {
                if (className.startsWith("com.gallatro.zclone.")) {
                    opened.add(className);
                    return new Fragment();
                }
                return super.instantiate(classLoader, className);
            }
        });
        View main = activity.getLayoutInflater().inflate(R.layout.activity_main, null, false);
        assertTrue(ViewBindings.findChildViewById(main, R.id.nav_host_fragment) instanceof FragmentContainerView);
        assertNotNull(ViewBindings.findChildViewById(main, R.id.status_bar_bg_view));
        assertNotNull(ViewBindings.findChildViewById(main, R.id.navigation_bar_bg_view));
        assertEquals(List.of("com.gallatro.zclone.ui.home.HomeFragment"), opened);

        View home = inflater.inflate(R.layout.fragment_home, null, false);
        assertTrue(ViewBindings.findChildViewById(home, R.id.tab_layout) instanceof TabLayout);
        assertTrue(ViewBindings.findChildViewById(home, R.id.view_pager) instanceof ViewPager2);
    }

    @Test
    public void contentListTitleBarPutsBackSelectAllAndTitleWhereTheFragmentsReadThem() {
        View fileList = inflater.inflate(R.layout.fragment_file_list, null, false);
        b1_2 titleBar = b1_2.b(ViewBindings.findChildViewById(fileList, R.id.titleBar));
        assertTrue(titleBar.b instanceof ImageView);
        assertTrue(titleBar.d instanceof LinearLayout);
        assertTrue(titleBar.f instanceof TextView);
        assertSame(titleBar.c, ((LinearLayout) titleBar.d).findViewById(R.id.iv_select_all));
    }

    @Test
    public void titleBarWithoutTitleNamesTheMissingView() {
        FrameLayout bar = new FrameLayout(inflater.getContext());
        FrameLayout back = new FrameLayout(inflater.getContext());
        back.setId(R.id.back_view);
        bar.addView(back);
        try {
            TitleBarBinding.bind(bar);
            fail("bound a title bar without its title");
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.gallatro.zclone:id/title_text", e.getMessage());
        }
    }
}
