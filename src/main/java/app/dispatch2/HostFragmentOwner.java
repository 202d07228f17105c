package app.dispatch2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.gallatro.zclone.ui.transfer.TransferFragment;

import app.session.ChannelService;
import pagestats.PageStatsBase;

/**
 * Base of the screens shown inside TransferFragment's inner navigation host (permission, host, client, progress).
 * It reads the role that TransferFragment passes in the arguments, reaches TransferFragment and its channel service,
 * and hands the lifecycle to hooks. The screens name the same hook differently, so each hook's default passes it on
 * to its next name, and a screen overrides whichever name it uses.
 */
public abstract class HostFragmentOwner extends PageStatsBase {

    @Override
    public View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return onCreateViewEx(inflater, container);
    }

    public View onCreateViewEx(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void O(View view, Bundle savedInstanceState) {
        super.O(view, savedInstanceState);
        onViewCreated(view);
    }

    public void onViewCreated(View view) {
        onViewCreatedEx(view);
    }

    public void onViewCreatedEx(View view) {
    }

    @Override
    public void F() {
        onViewDestroyed();
        super.F();
    }

    public void onViewDestroyed() {
        onDestroyViewEx();
    }

    public void onDestroyViewEx() {
    }

    @Override
    public void J() {
        super.J();
        onPagePaused();
    }

    public void onPagePaused() {
        onPauseEx();
    }

    // Leaving the screen gives the window its own brightness back.
    public void onPauseEx() {
        restoreScreenBrightness();
    }

    public void restoreScreenBrightness() {
    }

    @Override
    public void K() {
        super.K();
        onPageResumed();
    }

    public void onPageResumed() {
        onResumeEx();
    }

    // Coming back lets the host screen brighten the window again while its QR code shows.
    public void onResumeEx() {
        stopHotspotIfStarted();
    }

    public void stopHotspotIfStarted() {
    }

    @Override
    public String pageName() {
        return getPageName();
    }

    public String getPageName() {
        return getScreenName();
    }

    public String getScreenName() {
        return getStatsName();
    }

    public String getStatsName() {
        return "";
    }

    /** True once the view is gone, so late callbacks leave it alone. */
    public boolean isViewReleased() {
        return getView() == null;
    }

    /** The role TransferFragment passed in; like TransferFragment, a missing role means the sender. */
    public boolean isSender() {
        Bundle args = getArguments();
        String role = args == null ? null : args.getString("business_role");
        return role == null || "SENDER".equals(role);
    }

    /** The network role TransferFragment passed in; like TransferFragment, a missing role means the host. */
    public boolean isHost() {
        Bundle args = getArguments();
        String role = args == null ? null : args.getString("network_role");
        return role == null || "HOST".equals(role);
    }

    /** The sender is the old phone. */
    public boolean isOldVersion() {
        return isSender();
    }

    /** The TransferFragment that hosts this screen's navigation host, or null when detached. */
    public TransferFragment getTransferFragment() {
        Fragment parent = getParentFragment();
        while (parent != null && !(parent instanceof TransferFragment)) {
            parent = parent.getParentFragment();
        }
        return (TransferFragment) parent;
    }

    /** TransferFragment's channel service (host or client engine), or null before it exists. */
    public ChannelService getChannelService() {
        TransferFragment transfer = getTransferFragment();
        return transfer == null ? null : transfer.hostService;
    }
}
