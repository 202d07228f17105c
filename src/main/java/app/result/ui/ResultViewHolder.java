/*
 * Renders the status part of one result row and updates it as a DownloadItem changes. showStatus
 * chooses one of three displays in fixed priority: an iOS-unsupported notice, the sender's
 * success/fail summary, or the receiver's completed count plus an icon or action button driven by
 * item.status. showProgress rewrites the action button with import progress. The adapter's
 * progress payload and the receiver's importing status both call it.
 */
package app.result.ui;

import app.category.ClickListener;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.gallatro.zclone.R;

import binding.ItemHistorySessionBinding;

import content.ItemType;

import recycler.ItemViewHolder;

import model.DownloadItem;

import app.collections.CollectionUtils;

public final class ResultViewHolder extends ItemViewHolder {

    public final ResultAdapter owner;

    public final ItemHistorySessionBinding binding;

    public ResultViewHolder(ResultAdapter owner, ItemHistorySessionBinding binding) {
        super(binding.layout);

        this.owner = owner;
        this.binding = binding;

        // Installed once when the holder is created; later binds reuse the same listener.
        binding.btnAction.setOnClickListener(
            new ClickListener(this, 4, owner)
        );
    }

    public void showProgress(DownloadItem item) {
        // Sender rows never show import progress, so the button keeps whatever showStatus set.
        if (owner.isSender) return;

        binding.btnAction.setVisibility(View.VISIBLE);
        binding.btnAction.setEnabled(false);

        // With importProgress 3 and importTotal 10 the button reads 导入中 (3/10); when the total is
        // 0 or less it shows only the count, as in 导入中 (3)...
        if (item.importTotal > 0) {
            binding.btnAction.setText("导入中 (" + item.importProgress + "/" + item.importTotal + ")");
        } else {
            binding.btnAction.setText("导入中 (" + item.importProgress + ")...");
        }
    }

    public void showStatus(DownloadItem item) {
        var layout = binding.layout;
        Context context = layout.getContext();

        // Checked before isSender, so an unsupported item shows the same grey notice on both sides
        // and nothing else.
        if (item.iosUnsupported) {
            binding.btnAction.setVisibility(View.GONE);
            binding.iconState.setVisibility(View.GONE);
            binding.itemResultInfo.setTextColor(Color.parseColor("#999999"));
            binding.itemResultInfo.setText("iOS 不支持");
            return;
        }

        if (owner.isSender) {
            binding.btnAction.setVisibility(View.GONE);
            var oraginal = item.completedCount;
            // The failure count is derived: totalCount 10 with completedCount 7 gives fail 3 and
            // the red message with both numbers; a fail of 0 or less uses the plain success
            // message.
            var fail = item.totalCount - oraginal;
            if (fail > 0) {
                binding.itemResultInfo.setTextColor(Color.RED);
                binding.itemResultInfo.setText(context.getString(R.string.result_success_fail, oraginal, fail));
            } else {
                binding.itemResultInfo.setTextColor(context.getResources().getColor(R.color.text_color_secondary, null));
                binding.itemResultInfo.setText(context.getString(R.string.result_sender_success, oraginal));
            }
            return;
        }

        // Set before the switch so every receiver status shows the completed count; the switch
        // then decides only the icon and the button.
        binding.itemResultInfo.setTextColor(context.getResources().getColor(R.color.text_color_secondary, null));
        binding.itemResultInfo.setText(context.getString(R.string.result_receiver_success, item.completedCount));

        // 1: importing, 2: done, 3: needs authorization, anything else: depends on the item type
        switch (item.status) {
            default -> {
                binding.iconState.setVisibility(View.GONE);

                ItemType itemType = item.itemType;
                // Contact, SMS, call log and calendar items get a disabled waiting button, apps
                // get an enabled install button, and other types get no button.
                if (CollectionUtils.asList(new ItemType[]{ItemType.CONTACT, ItemType.SMS, ItemType.CALL_LOG, ItemType.CALENDAR}).contains(itemType)) {
                    binding.btnAction.setVisibility(View.VISIBLE);
                    binding.btnAction.setEnabled(false);
                    binding.btnAction.setText("等待中");
                } else if (item.itemType == ItemType.APP) {
                    binding.btnAction.setVisibility(View.VISIBLE);
                    binding.btnAction.setEnabled(true);
                    binding.btnAction.setText("查看并安装");
                } else {
                    binding.btnAction.setVisibility(View.GONE);
                }
            }
            case 1 -> {
                binding.iconState.setVisibility(View.GONE);
                // This is the receiver branch, so showProgress does not return early and the
                // button shows the import progress.
                showProgress(item);
            }
            case 2 -> {
                binding.btnAction.setVisibility(View.GONE);
                binding.iconState.setVisibility(View.VISIBLE);
                binding.iconState.setImageResource(R.drawable.progress_done_icon);
            }
            case 3 -> {
                binding.iconState.setVisibility(View.GONE);
                binding.btnAction.setVisibility(View.VISIBLE);
                binding.btnAction.setEnabled(true);
                binding.btnAction.setText("去授权");
            }
        }
    }

}
