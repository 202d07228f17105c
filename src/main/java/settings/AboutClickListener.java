/*
 * Click handler for the about screen whose fixed kind picks the action: kind 0 navigates up, kinds
 * 1 and 2 open the terms and privacy pages, and any other kind, negative ones included, opens a
 * third web page, all through the fragment.
 */
package settings;

import android.view.View;

import hotspot.HotspotHelper;

import com.gallatro.zclone.ui.settings.AboutFragment;

import nav.NavigationHelper;

public final class AboutClickListener implements View.OnClickListener {

    public final int kind;

    public final AboutFragment fragment;

    public AboutClickListener(AboutFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Only the back action is gated: when HotspotHelper.isDebounceElapsed() is false
                // the tap does nothing.
                if (HotspotHelper.isDebounceElapsed()) {
                    NavigationHelper.findNavController(fragment).navigateUp();
                }
                return;
            case 1:
                fragment.navigateToWeb("https://app.example/terms.html");
                return;
            case 2:
                fragment.navigateToWeb("https://app.example/privacy.html");
                return;
            default:
                fragment.navigateToWeb("https://beian.miit.gov.cn/");
                return;
        }
    }
}
