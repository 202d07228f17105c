/*
 * Updates the settings screen's version area from one of two observed values, chosen by the index
 * at construction. Index 0 takes an UpdateInfo, where non-null means an update exists, and sets
 * the badge, version text and colour. Any other index takes a CheckState and sets the version text
 * through StatusSwitchMap.
 */
package settings;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.gallatro.zclone.ui.settings.SettingsFragment;
import com.gallatro.zclone.update.UpdateViewModel;

import bindings.SettingsBinding;
import ja.l_2;
import ka.j_2;
import app.download2.CheckState;
import v9.k_2;

public final class UpdateStatusHandler implements l_2 {
    public final int index;
    public final SettingsFragment fragRef0;

    public UpdateStatusHandler(SettingsFragment fragment, int flag) {
        this.index = flag;
        this.fragRef0 = fragment;
    }

    @Override
    public final Object invoke(Object param) {
        SettingsFragment frag;
        SettingsBinding binding;
        switch (this.index) {
            case 0:
                UpdateViewModel.UpdateInfo updateInfo = (UpdateViewModel.UpdateInfo)param;
                boolean hasUpdate = updateInfo != null;
                frag = this.fragRef0;
                binding = frag.binding;
                j_2.b(binding);
                View badge = binding.updateBadge;
                // 0 is View.VISIBLE and 8 is View.GONE, so the badge shows only while updateInfo
                // is non-null.
                badge.setVisibility(hasUpdate ? 0 : 8);
                SettingsFragment frag2 = this.fragRef0;
                SettingsBinding binding2 = frag2.binding;
                j_2.b(binding2);
                TextView versionText = binding2.versionText;
                if (hasUpdate) {
                    versionText.setText("\u53d1\u73b0\u65b0\u7248 V" + updateInfo.getVersionName());
                    versionText.setTextColor(Color.parseColor("#FF3B30"));
                } else {
                    // Without an update the text returns to the fixed V 1.2.1 label in grey,
                    // replacing the red highlight set in the other branch.
                    versionText.setText("V 1.2.1");
                    versionText.setTextColor(Color.parseColor("#999999"));
                }
                break;
            default:
                CheckState status = (CheckState)param;
                // A null state becomes -1 and unmapped ordinals read 0; neither matches a branch
                // below, so the text stays as it was. For example, a state at ordinal 3 reads 2
                // and resets the text to V 1.2.1.
                int statusType = status == null ? -1 : StatusSwitchMap.$SwitchMap$status$CheckState[status.ordinal()];
                binding = this.fragRef0.binding;
                if (statusType == 1) {
                    j_2.b(binding);
                    binding.versionText.setText("\u68c0\u67e5\u4e2d...");
                    break;
                }
                if (statusType == 2 || statusType == 3) {
                    j_2.b(binding);
                    binding.versionText.setText("V 1.2.1");
                    break;
                }
                break;
        }
        return k_2.a;
    }
}
