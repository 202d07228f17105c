/*
 * Binds a list of ListEntry rows to a RecyclerView and uses ListAdapter diffing to update it.
 * There are two row kinds: PermissionHeaderItem gives a plain header row, and CategoryItem gives a
 * category row. getItemViewType picks the kind, onCreateViewHolder inflates the matching layout
 * and checks that it has every required child view, and onBindViewHolder fills a category row from
 * its ContentCategory. The category's state object decides the subtitle, count text, checkbox
 * icon, dimming and click behaviour. Exactly four state classes are accepted, and any other state
 * throws ErrorCodeException.
 */
package app.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.content.CategoryType;

import app.databinding.ItemContentTypeBinding;
import failures.ErrorCodeException;
import app.file.FileInfo;
import app.lifecycle2.AppHolder;
import app.media.MediaUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * RecyclerView 的 Adapter。
 * 使用 ListAdapter 以实现高效的列表更新（DiffUtil）。
 * 它处理两种视图类型：可选的权限头部和分类项。
 */
public final class CategoryAdapter extends ListAdapter {

    /**
     * View type returned for header rows. Category rows use 0, and onCreateViewHolder treats any
     * type other than this one as a category row.
     */
    public final int headerViewType = 1;
    public final CategoryActions leftSource;
    public final CategoryActions middleSource;
    public final CategoryActions rightSource;


    public CategoryAdapter(CategoryActions leftSource, CategoryActions middleSource, CategoryActions rightSource) {
        // ListAdapter uses this diff callback to compare the old and new lists whenever a list is
        // submitted, so only the rows that changed get rebound.
        super(ItemDiffCallback.SELECTION_ITEMS);
        this.leftSource = leftSource;
        this.middleSource = middleSource;
        this.rightSource = rightSource;
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is neither a CategoryItem nor a PermissionHeaderItem throws
        // ErrorCodeException(0) instead of falling back to a default view type.
        ListEntry listEntry = (ListEntry) getItem(position);
        if (listEntry instanceof CategoryItem) return 0;
        else if (listEntry instanceof PermissionHeaderItem) return headerViewType;
        else throw new ErrorCodeException(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == headerViewType) {
            // The header layout is inflated as it is; its holder keeps no references to child
            // views.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_permission_header, parent, false);
            Intrinsics.checkNotNull(view);
            return new HeaderViewHolder(view);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_type, parent, false);
            // i always holds the id of the view currently being looked up. If a lookup returns
            // null, the exception below names that id. For example, if iv_arrow is absent, the
            // message names iv_arrow's resource.
            int i = R.id.barrier_right;
            // The barrier is only checked to be present; it is not passed to the binding.
            Barrier barrier = ViewBindings.findChildViewById(inflate, R.id.barrier_right);
            if (barrier != null) {
                i = R.id.iv_arrow;
                ImageView ivArrow = ViewBindings.findChildViewById(inflate, R.id.iv_arrow);
                if (ivArrow != null) {
                    i = R.id.iv_check;
                    ImageView ivIcon = ViewBindings.findChildViewById(inflate, R.id.iv_check);
                    if (ivIcon != null) {
                        i = R.id.permission_button;
                        TextView tvButton = ViewBindings.findChildViewById(inflate, R.id.permission_button);
                        if (tvButton != null) {
                            i = R.id.permission_progress;
                            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(inflate, R.id.permission_progress);
                            if (progressIndicator != null) {
                                i = R.id.tv_count;
                                TextView tvCount = ViewBindings.findChildViewById(inflate, R.id.tv_count);
                                if (tvCount != null) {
                                    i = R.id.tv_subtitle;
                                    TextView tvSubtitle = ViewBindings.findChildViewById(inflate, R.id.tv_subtitle);
                                    if (tvSubtitle != null) {
                                        i = R.id.tv_title;
                                        TextView tvTitle = ViewBindings.findChildViewById(inflate, R.id.tv_title);
                                        if (tvTitle != null) {
                                            // The root must be a ConstraintLayout or this cast
                                            // fails. The arguments follow the order of the binding
                                            // constructor's parameters.
                                            ItemContentTypeBinding binding = new ItemContentTypeBinding((ConstraintLayout) inflate, ivArrow, ivIcon, tvButton, progressIndicator, tvCount, tvSubtitle, tvTitle);
                                            return new ProgressViewHolder(this, binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the nested lookups above returned null.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListEntry listEntry = (ListEntry) getItem(position);
        // A header holder, or a holder whose type does not match its entry, gets nothing bound, so
        // header rows stay as inflated.
        if (holder instanceof ProgressViewHolder && listEntry instanceof CategoryItem) {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            ContentCategory item = ((CategoryItem) listEntry).data;
            String displayName = item.title;

            ItemContentTypeBinding binding = progressViewHolder.binding;
            ConstraintLayout root = (ConstraintLayout) binding.root;
            TextView tvCount = binding.tvCount;
            TextView tvSubtitle = binding.tvSubtitle;
            TextView tvTitle = (TextView) binding.tvTitle;
            ImageView ivCheck = (ImageView) binding.ivCheck;

            // Alpha and checkbox enablement are reset on every bind because holders are recycled.
            // A row that last showed a SuccessState with totalCount 0 would otherwise stay dimmed
            // and disabled.
            root.setAlpha(1.0f);
            ivCheck.setEnabled(true);
            // These listeners are rebuilt on every bind, so a recycled holder acts on the current
            // item and not on the one it showed before.
            binding.actionView.setOnClickListener(new ItemActionListener(progressViewHolder.listener, item));
            ivCheck.setOnClickListener(new ItemActionListener(item, progressViewHolder.listener));

            // Waiting state: the subtitle says the row is waiting for permission, the count is
            // blank, the checkbox is unchecked, and tapping the row does nothing.
            if (item.state instanceof NullInputFilter) {
                String text = AppHolder.app.getString(R.string.content_status_waiting_for_permission);
                boolean hasRead = false;
                boolean hasWrite = false;
                boolean isEnabled = false;
                int checkboxResId = R.drawable.ic_checkbox_uncheck;
                tvTitle.setText(displayName);
                tvSubtitle.setText(text);
                tvCount.setText("");
                progressViewHolder.updateState(isEnabled, hasRead, hasWrite);
                // Clearing the row listener stops a recycled row from keeping a SuccessState click
                // handler.
                root.setOnClickListener(null);
                ivCheck.setImageResource(checkboxResId);
            } else if (item.state instanceof PassThroughInputFilter) {
                String text = AppHolder.app.getString(R.string.content_status_enable_permission);
                int checkboxResId = R.drawable.ic_checkbox_uncheck;
                tvTitle.setText(displayName);
                tvSubtitle.setText(text);
                tvCount.setText("");
                ProgressViewHolder.updateStateDefault(progressViewHolder, false, 6);
                root.setOnClickListener(null);
                ivCheck.setImageResource(checkboxResId);
            } else if (item.state instanceof CalculatingState) {
                String text = AppHolder.app.getString(R.string.content_status_calculating);
                int checkboxResId = R.drawable.ic_checkbox_uncheck;
                tvTitle.setText(displayName);
                tvSubtitle.setText(text);
                tvCount.setText("");
                ProgressViewHolder.updateStateDefault(progressViewHolder, false, 5);
                root.setOnClickListener(null);
                ivCheck.setImageResource(checkboxResId);
            } else if (item.state instanceof SuccessState) {
                // Counts and size come from the FileInfo held by the SuccessState.
                FileInfo container = ((SuccessState) item.state).container;
                tvTitle.setText(displayName);
                // For example, 3 selected out of 10 shows "(3/10)".
                tvCount.setText("(" + container.selectedCount + "/" + container.totalCount + ")");
                tvSubtitle.setText(MediaUtils.formatFileSize(container.selectedSize));
                // No selection gives unchecked. A selection gives partial when totalCount is 0 or
                // less, or when fewer than all are selected, and checked otherwise. For example,
                // 0/10 is unchecked, 3/10 is partial and 10/10 is checked.
                ivCheck.setImageResource(container.selectedCount > 0 ? (container.totalCount <= 0 || container.selectedCount < container.totalCount) ? R.drawable.ic_checkbox_partial : R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck);

                boolean clickable = false;

                // An empty category is dimmed to half opacity, its checkbox is disabled and its
                // row ignores taps.
                if (container.totalCount == 0) {
                    root.setAlpha(0.5f);
                    ivCheck.setEnabled(false);
                    ProgressViewHolder.updateStateDefault(progressViewHolder, false, 3);
                    root.setOnClickListener(null);
                } else {
                    CategoryAdapter adapter = progressViewHolder.listener;
                    CategoryType type = item.type;
                    // Contacts, SMS, call log and calendar rows are never clickable; every other
                    // type with a nonzero total is.
                    if (type != CategoryType.CONTACTS
                        && type != CategoryType.SMS
                        && type != CategoryType.CALL_LOG
                        && type != CategoryType.CALENDAR) {
                        clickable = true;
                    }

                    ProgressViewHolder.updateStateDefault(progressViewHolder, clickable, 3);
                    // A listener is set even when clickable is false; SelectionClickListener
                    // receives the flag along with the adapter and the item.
                    root.setOnClickListener(new SelectionClickListener(clickable, adapter, item));
                }
            } else {
                // Any state other than the four handled above is rejected with
                // ErrorCodeException(0).
                throw new ErrorCodeException(0);
            }
        }
    }
}
