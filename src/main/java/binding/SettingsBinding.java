package binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.sollera.qrcode.QRScanView;

/**
 * View binding of fragment_qr_scan, the receiver's QR scan screen. ClientFragment looks the views
 * up itself and hands the ones it keeps to this constructor. The camera permission prompt is the
 * same view under two names: requestCameraPermissionLayout (ClientFragment) and permissionLayout
 * (CallbackAdapter's permission answer).
 */
public final class SettingsBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout back;
    public final LinearLayout belowLayout;
    public final LinearLayout bottomAreaAnchor;
    public final LinearLayout requestCameraPermissionLayout;
    public final LinearLayout permissionLayout;
    public final MaterialButton requestPermissionBtn;
    public final QRScanView scanView;
    /** tv_bottom_install_app: "install the app on the other phone". */
    public final TextView appInstallDesc;
    /** tv_step_desc1: "open the app on the other phone". */
    public final TextView appOpenTitle;

    public SettingsBinding(ConstraintLayout rootView, FrameLayout back, LinearLayout belowLayout,
            LinearLayout bottomAreaAnchor, LinearLayout requestCameraPermissionLayout,
            MaterialButton requestPermissionBtn, QRScanView scanView, TextView appInstallDesc,
            TextView appOpenTitle) {
        this.rootView = rootView;
        this.back = back;
        this.belowLayout = belowLayout;
        this.bottomAreaAnchor = bottomAreaAnchor;
        this.requestCameraPermissionLayout = requestCameraPermissionLayout;
        this.permissionLayout = requestCameraPermissionLayout;
        this.requestPermissionBtn = requestPermissionBtn;
        this.scanView = scanView;
        this.appInstallDesc = appInstallDesc;
        this.appOpenTitle = appOpenTitle;
    }
}
