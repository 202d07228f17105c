package app.history;

import app.category.DeferredProvider;
import app.dispatch.HeaderEntry;
import app.media.MediaUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.gallatro.zclone.R;

import binding.DownloadHelper;
import lazy.LazyValue;
import core.NavArg;
import hotspot.HotspotHelper;
import ka.j_2;
import bundles.BundleUtils;

/**
 * Bottom sheet that asks what the other phone is. The answer goes back as fragment result
 * "device_type_request" with is_android and is_sender.
 */
public final class DeviceTypeSheet extends HeaderEntry {
    public DownloadHelper binding;

    public final LazyValue sheet = new LazyValue(new DeferredProvider(7, this));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        j_2.e(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.dialog_device_type_bottom, container, false);
        // i always holds the id of the view being looked up. If a lookup fails, the exception
        // below names exactly that view.
        int i = R.id.cardAndroid;
        MaterialCardView cardAndroid = (MaterialCardView) HotspotHelper.findViewRecursive(inflate, i);
        if (cardAndroid != null) {
            i = R.id.cardApple;
            MaterialCardView cardApple = (MaterialCardView) HotspotHelper.findViewRecursive(inflate, i);
            if (cardApple != null) {
                i = R.id.ivAndroid;
                // The icons and subtitles must be present but are not kept. Only the root, both
                // cards and the title go into the binding.
                if (((ImageView) HotspotHelper.findViewRecursive(inflate, i)) != null) {
                    i = R.id.ivApple;
                    if (((ImageView) HotspotHelper.findViewRecursive(inflate, i)) != null) {
                        i = R.id.tvAndroidSub;
                        if (((TextView) HotspotHelper.findViewRecursive(inflate, i)) != null) {
                            i = R.id.tvAndroidTitle;
                            if (((TextView) HotspotHelper.findViewRecursive(inflate, i)) != null) {
                                i = R.id.tvAppleSub;
                                if (((TextView) HotspotHelper.findViewRecursive(inflate, i)) != null) {
                                    i = R.id.tvAppleTitle;
                                    if (((TextView) HotspotHelper.findViewRecursive(inflate, i)) != null) {
                                        i = R.id.tvTitle;
                                        TextView title = (TextView) HotspotHelper.findViewRecursive(inflate, i);
                                        if (title != null) {
                                            this.binding = new DownloadHelper((LinearLayout) inflate, cardAndroid, cardApple, title, 23);
                                            LinearLayout root = (LinearLayout) inflate;
                                            j_2.d(root, "getRoot(...)");
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. i is then the id of the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is valid only between onCreateView and onDestroyView. It is cleared so the
        // destroyed views are not retained.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        j_2.e(view, "view");
        DownloadHelper downloadHelper = this.binding;
        // Non-null here, because onCreateView either stored the binding or threw.
        j_2.b(downloadHelper);
        ((TextView) downloadHelper.fourth).setText("另一台手机是？");
        DownloadHelper downloadHelper2 = this.binding;
        j_2.b(downloadHelper2);
        ((MaterialCardView) downloadHelper2.second).setOnClickListener(new DeviceTypeClickListener(this, 0));
        DownloadHelper downloadHelper3 = this.binding;
        j_2.b(downloadHelper3);
        ((MaterialCardView) downloadHelper3.third).setOnClickListener(new DeviceTypeClickListener(this, 1));
    }

    @Override
    public int getTheme() {
        return R.style.Theme_Design_BottomSheetDialog;
    }

    public final void selectDeviceType(boolean isAndroid) {
        // The sender flag comes from the lazy value. If it is null, getClass() throws
        // NullPointerException before any result is sent.
        Boolean bool = (Boolean) this.sheet.getValue();
        bool.getClass();
        // Both keys are always present in the result. The sheet dismisses itself only after
        // publishing.
        MediaUtils.setFragmentResult(this, "device_type_request", BundleUtils.bundleOf(new NavArg("is_android", Boolean.valueOf(isAndroid)), new NavArg("is_sender", bool)));
        dismiss();
    }
}
