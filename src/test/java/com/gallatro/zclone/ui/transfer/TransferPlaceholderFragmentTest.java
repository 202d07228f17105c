package com.gallatro.zclone.ui.transfer;

import static org.junit.Assert.*;

import android.app.Application;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransferPlaceholderFragmentTest {
    @Test
    public void showsAWaitingIndicatorWhileTheTransferScreenDecides() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        TransferPlaceholderFragment page = new TransferPlaceholderFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ViewGroup root = (ViewGroup) page.requireView();
        assertTrue(root.getChildAt(0) instanceof CircularProgressIndicator);
    }
}
