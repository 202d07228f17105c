package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import model.DownloadItem;

/** One row per content type: its name, "done/total" (or that it was skipped) and a bar of the bytes moved. */
public final class ProgressItemAdapter extends RecyclerView.Adapter<ProgressItemAdapter.Holder> {
    public final Fragment fragment;
    private final List<DownloadItem> items = new ArrayList<>();

    public ProgressItemAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Shows this snapshot of the rows (the view model publishes a new list on every change). */
    public void updateItems(List<DownloadItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DownloadItem item = items.get(position);
        holder.title.setText(item.itemType.label);
        holder.count.setText(item.isSkipped ? "已跳过" : item.completedCount + "/" + item.totalCount);
        // Bytes are scaled to per-mille so sizes above Integer.MAX_VALUE still fit the bar.
        holder.bar.setProgress(item.totalSize > 0 ? (int) (item.transferredSize * 1000 / item.totalSize) : 0);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView count;
        public final ProgressBar bar;

        Holder(LinearLayout root) {
            super(root);
            Context context = root.getContext();
            title = new TextView(context);
            count = new TextView(context);
            bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(1000);
            root.addView(title);
            root.addView(count);
            root.addView(bar);
        }
    }
}
