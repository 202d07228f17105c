package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of fragment_settings. SettingsFragment looks the views up itself and hands the ones
 * it keeps to this constructor; UpdateStatusHandler reads the update badge and the version label.
 */
public final class SettingsBinding {
    public final LinearLayout rootView;
    public final FrameLayout backView;
    public final ConstraintLayout aboutButton;
    public final ConstraintLayout checkUpdateButton;
    public final ConstraintLayout permissionButton;
    public final ConstraintLayout personalInfoButton;
    public final ConstraintLayout shareButton;
    public final ConstraintLayout thirdPartyButton;
    public final View updateBadge;
    public final TextView versionText;

    public SettingsBinding(LinearLayout rootView, FrameLayout backView, ConstraintLayout aboutButton,
            ConstraintLayout checkUpdateButton, ConstraintLayout permissionButton,
            ConstraintLayout personalInfoButton, ConstraintLayout shareButton, ConstraintLayout thirdPartyButton,
            View updateBadge, TextView versionText) {
        this.rootView = rootView;
        this.backView = backView;
        this.aboutButton = aboutButton;
        this.checkUpdateButton = checkUpdateButton;
        this.permissionButton = permissionButton;
        this.personalInfoButton = personalInfoButton;
        this.shareButton = shareButton;
        this.thirdPartyButton = thirdPartyButton;
        this.updateBadge = updateBadge;
        this.versionText = versionText;
    }
}
