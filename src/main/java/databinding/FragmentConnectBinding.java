package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import widgets.TitleBarBinding;

/**
 * View binding of fragment_connect, the sender's hotspot screen. HostFragment looks the views up
 * itself and hands the ones it keeps to this constructor.
 */
public final class FragmentConnectBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView fastModeSwitch;
    public final ImageView qrCodeImage;
    public final LinearLayout qrLayout;
    public final LinearLayout wifiNameLayout;
    public final LinearLayout wifiPwdLayout;
    public final CircularProgressIndicator progressIndicator;
    public final ImageView retryButton;
    public final TitleBarBinding titleBar;
    public final TextView hintText;
    public final TextView stepDesc1;
    public final TextView stepDesc2;
    public final TextView wifiNameText;
    public final TextView wifiPwdText;
    public final RelativeLayout fastModeSwitchLayout;
    public final LinearLayout wifiContainer;

    public FragmentConnectBinding(ConstraintLayout rootLayout, ImageView fastModeSwitch, ImageView qrCodeImage,
            LinearLayout qrLayout, LinearLayout wifiNameLayout, LinearLayout wifiPwdLayout,
            CircularProgressIndicator progressIndicator, ImageView retryButton, TitleBarBinding titleBar,
            TextView hintText, TextView stepDesc1, TextView stepDesc2, TextView wifiNameText,
            TextView wifiPwdText, RelativeLayout fastModeSwitchLayout, LinearLayout wifiContainer) {
        this.rootLayout = rootLayout;
        this.fastModeSwitch = fastModeSwitch;
        this.qrCodeImage = qrCodeImage;
        this.qrLayout = qrLayout;
        this.wifiNameLayout = wifiNameLayout;
        this.wifiPwdLayout = wifiPwdLayout;
        this.progressIndicator = progressIndicator;
        this.retryButton = retryButton;
        this.titleBar = titleBar;
        this.hintText = hintText;
        this.stepDesc1 = stepDesc1;
        this.stepDesc2 = stepDesc2;
        this.wifiNameText = wifiNameText;
        this.wifiPwdText = wifiPwdText;
        this.fastModeSwitchLayout = fastModeSwitchLayout;
        this.wifiContainer = wifiContainer;
    }
}
