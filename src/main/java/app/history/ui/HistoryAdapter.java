/*
 * Displays transfer history as cards, one per SessionWithDetails: l inflates a card and checks
 * that its five views exist before wrapping them in a binding and SessionViewHolder, and j fills
 * that holder for a position. Binding sets the title, icon, time and status tag from the
 * TransferSession. It then rebuilds the card's category container with one inflated row per
 * TransferDetail whose totalCount is positive. Rows for records or apps that a receiver got
 * successfully get a CategoryClickListener, which reports the session id and detail through
 * clickHandler.
 */
package app.history.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.history.DispatchingFunction;

import app.lifecycle2.AppHolder;

import com.google.android.material.card.MaterialCardView;
import com.gallatro.zclone.R;

import content.ItemType;

import databinding.ItemHistorySessionBinding;

import hotspot.HotspotHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import ka.j_2;

import t1.f0_2;
import t1.l1_2;

import transfer.SessionWithDetails;
import transfer.TransferDetail;
import transfer.TransferSession;

/**
 * Adapter for displaying history sessions using ViewHolder pattern
 * Uses ViewHolder to cache view references
 */
public final class HistoryAdapter extends f0_2 {

    /**
     * Variant 0 of ItemDiffCallback: items are the same card when their session ids match, and
     * unchanged when SessionWithDetails.equals holds.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(0);
    /**
     * One formatter per adapter, year first and precise to the minute, in the device's default
     * locale; it is reused for every bound card's start time.
     */
    public final SimpleDateFormat dateFormat;
    public final DispatchingFunction clickHandler;

    public HistoryAdapter(DispatchingFunction clickHandler) {
        super(DIFF_CALLBACK);
        this.clickHandler = clickHandler;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    }

    @Override
    public final l1_2 l(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the card comes back unattached and parent only supplies layout
        // parameters.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_history_session, parent, false);
        ImageView ivDeviceIcon = (ImageView)HotspotHelper.findViewRecursive(view, R.id.ivDeviceIcon);
        LinearLayout llCategoryContainer = (LinearLayout)HotspotHelper.findViewRecursive(view, R.id.llCategoryContainer);
        TextView tvSessionStatus = (TextView)HotspotHelper.findViewRecursive(view, R.id.tvSessionStatus);
        TextView tvSessionTime = (TextView)HotspotHelper.findViewRecursive(view, R.id.tvSessionTime);
        TextView tvSessionTitle = (TextView)HotspotHelper.findViewRecursive(view, R.id.tvSessionTitle);
        if (ivDeviceIcon == null || llCategoryContainer == null || tvSessionStatus == null
                || tvSessionTime == null || tvSessionTitle == null) {
            // Report the first required view missing from the layout
            int missingId = ivDeviceIcon == null ? R.id.ivDeviceIcon
                    : llCategoryContainer == null ? R.id.llCategoryContainer
                    : tvSessionStatus == null ? R.id.tvSessionStatus
                    : tvSessionTime == null ? R.id.tvSessionTime
                    : R.id.tvSessionTitle;
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root is cast to MaterialCardView, so the layout's root element must be that type or
        // a ClassCastException is thrown.
        ItemHistorySessionBinding binding = new ItemHistorySessionBinding((MaterialCardView)
                view, ivDeviceIcon, llCategoryContainer, tvSessionStatus, tvSessionTime, tvSessionTitle);

        return new SessionViewHolder(binding);
    }

    /**
     * Fills the holder for the item at position; holder must be a SessionViewHolder created by l,
     * since it is cast below.
     */
    @Override
    public final void j(l1_2 holder, int position) {
        SessionWithDetails sessionWithDetails = (SessionWithDetails)this.t(position);
        final TransferSession session = sessionWithDetails.session;
        List categories = sessionWithDetails.details;
        ItemHistorySessionBinding binding = ((SessionViewHolder)holder).binding;
        View item = ((MaterialCardView)binding.root);
        TextView tvSessionTitle = (TextView)binding.sessionTitle;
        LinearLayout llCategoryContainer = (LinearLayout)binding.categoryContainer;
        ImageView ivDeviceIcon = (ImageView)binding.deviceIcon;
        TextView tvSessionStatus = (TextView)binding.sessionStatus;
        Context context = item.getContext();
        // Direction drives the header: a sender gets the send-to prefix, the upload icon and a
        // blue background; a receiver gets the received-from prefix, the download icon and a green
        // background.
        boolean isSender = session.isSender;
        String remoteName = session.remoteDeviceName;
        StringBuilder sb;
        if (isSender) {
            sb = new StringBuilder();
            sb.append("发送至 ");
            sb.append(remoteName);
            tvSessionTitle.setText(sb.toString());
            ivDeviceIcon.setImageResource(android.R.drawable.stat_sys_upload);
            ivDeviceIcon.setBackgroundResource(R.drawable.shape_blue_radius);
        } else {
            sb = new StringBuilder();
            sb.append("接收自 ");
            sb.append(remoteName);
            tvSessionTitle.setText(sb.toString());
            ivDeviceIcon.setImageResource(android.R.drawable.stat_sys_download);
            ivDeviceIcon.setBackgroundResource(R.drawable.shape_green_radius);
        }

        TextView tvSessionTime = (TextView)binding.sessionTime;
        // startTime is read as milliseconds since the epoch, the unit the Date constructor takes.
        Date date = new Date(session.startTime);
        tvSessionTime.setText(this.dateFormat.format(date));
        // Only status 1 hides the tag; every other value shows the red interrupted label, so any
        // new status code also appears as interrupted.
        if (session.status == 1) {
            tvSessionStatus.setVisibility(View.GONE);
        } else {
            tvSessionStatus.setVisibility(View.VISIBLE);
            tvSessionStatus.setText("已中断");
            tvSessionStatus.setTextColor(AppHolder.app.getColor(R.color.red));
            tvSessionStatus.setBackgroundResource(R.drawable.progress_red_tip_bg);
        }

        // Rows are inflated afresh on every bind, so without clearing, a rebound card would keep
        // its previous rows and append new ones.
        llCategoryContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        Iterator iterator = categories.iterator();

        // The inner do-while skips details whose totalCount is zero or negative. The break after
        // addView returns to the outer loop for the next detail, and the method returns once the
        // iterator is exhausted, so an empty details list leaves the container empty.
        while (true) {
            while (true) {
                TransferDetail category;
                int totalCount;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    category = (TransferDetail)iterator.next();
                    totalCount = category.totalCount;
                } while (totalCount <= 0);

                View categoryView = inflater.inflate(R.layout.item_history_category_row, llCategoryContainer, false);
                ImageView ivArrow = (ImageView)HotspotHelper.findViewRecursive(categoryView, R.id.ivArrow);
                TextView tvCount = (TextView)HotspotHelper.findViewRecursive(categoryView, R.id.tvCategoryCount);
                TextView tvName = (TextView)HotspotHelper.findViewRecursive(categoryView, R.id.tvCategoryName);
                TextView tvStatus = (TextView)HotspotHelper.findViewRecursive(categoryView, R.id.tvErrorStatus);
                // Same fail-fast check as the card: the first missing row view is named in a
                // NullPointerException, which aborts the whole bind.
                if (ivArrow == null || tvCount == null || tvName == null || tvStatus == null) {
                    // Report the first required view missing from the row layout
                    int missingId = ivArrow == null ? R.id.ivArrow
                            : tvCount == null ? R.id.tvCategoryCount
                            : tvName == null ? R.id.tvCategoryName
                            : R.id.tvErrorStatus;
                    String resourceName = categoryView.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                LinearLayout root = (LinearLayout)categoryView;
                // contentType becomes an ItemType, whose ordinal and identity drive the name, unit
                // and click rules below.
                ItemType it = ItemType.fromCode(category.contentType);
                j_2.b(it);
                // 将枚举转换为用户可读的文本（按枚举序号）
                String name;
                // Names are picked by ordinal, so reordering ItemType's constants changes which
                // text each type gets; ordinals without a case fall back to the enum's label.
                switch (it.ordinal()) {
                    case 3:
                        name = "应用";
                        break;
                    case 0:
                        name = "音乐";
                        break;
                    case 1:
                        name = "视频";
                        break;
                    case 2:
                        name = "照片";
                        break;
                    case 5:
                        name = "文档";
                        break;
                    case 9:
                        name = "联系人";
                        break;
                    case 11:
                        name = "通话记录";
                        break;
                    case 12:
                        name = "日历";
                        break;
                    case 10:
                        name = "短信";
                        break;
                    default:
                        name = it.label;
                        break;
                }
                tvName.setText(name);
                // Determine units
                boolean isRecord = (it == ItemType.CONTACT || it == ItemType.SMS || it == ItemType.CALL_LOG || it == ItemType.CALENDAR);
                boolean isApp = (it == ItemType.APP);

                String unit = isRecord ? "条" : "项";

                // 2. 操作结果 (Operation Result)
                // 确定该操作在细节列表中是成功还是失败
                int successCount = isRecord ? (category.successCount > 0 ? totalCount : 0) : category.successCount;
                boolean isSuccess = (successCount > 0);

                // 3. 分类名称 & 4. 传输数量
                if (isRecord) {
                    // For Records: show the total on success, otherwise a failure label
                    if (isSuccess) {
                        // For example, a successful record row with totalCount 5 reads 5 条.
                        tvCount.setText(successCount + " " + unit);
                    } else {
                        tvCount.setText("失败");
                    }
                } else {
                    // For Files/Apps: Show Success/Fail breakdown or just Total
                    int failCount = totalCount - successCount;
                    if (failCount > 0) {
                        tvCount.setText("成功 " + successCount + "，失败 " + failCount);
                    } else {
                        tvCount.setText(totalCount + " " + unit);
                    }
                }

                // Only a receiver's successful record or app row is clickable, and it hands
                // session and detail to clickHandler through CategoryClickListener. Sender rows
                // and file rows never get a listener.
                if (!isSender && isSuccess && (isRecord || isApp)) {
                    root.setClickable(true);
                    root.setOnClickListener(new CategoryClickListener(this, session, category));
                    tvStatus.setVisibility(View.GONE);
                    // 4. 结果集显示 (Result Display)
                    // 根据接收方/发送方和操作结果，更新行的右侧视图
                    if (isRecord) {
                        // 接收方 (Receiver) - Record
                        if (category.isImported) {
                            // 导入 / 保存至本地
                            ivArrow.setVisibility(View.VISIBLE);
                            ivArrow.setImageResource(R.drawable.progress_done_icon);
                        } else {
                            // 未导入
                            tvStatus.setText("未导入");
                            tvStatus.setVisibility(View.VISIBLE);
                            ivArrow.setVisibility(View.GONE);
                        }
                    } else {
                        // 接收方 (Receiver) - App
                        ivArrow.setVisibility(View.VISIBLE);
                        // A received app row shows the common arrow icon with no status text.
                        ivArrow.setImageResource(R.drawable.common_icon_arrow);
                    }
                } else {
                    // 发送方 (Sender) or File Failed (Receiver)
                    tvStatus.setVisibility(View.GONE);
                    // Success/Fail is already shown in tvCount
                    // 4. 结果集显示 for Receiver Failed File
                    ivArrow.setVisibility(View.GONE);
                    // Non-interactive rows drop clickability and any listener, and hide both
                    // right-side views, so the count is the only result shown.
                    root.setClickable(false);
                    root.setOnClickListener(null);
                }

                llCategoryContainer.addView(root);
                break;
            }
        }
    }
}
