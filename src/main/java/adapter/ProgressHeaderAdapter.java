package adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TransferSummary;

/**
 * The single header row above the per-type rows: "42%", the speed, the time left and the bytes moved. The screen
 * sets summary and calls notifyItemChanged(0).
 */
public final class ProgressHeaderAdapter extends RecyclerView.Adapter<ProgressHeaderAdapter.Holder> {
    public final Fragment fragment;
    public TransferSummary summary;

    public ProgressHeaderAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return 1;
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
        TransferSummary s = summary;
        if (s == null) {
            holder.progress.setText("0%");
            holder.detail.setText("");
            return;
        }
        holder.progress.setText(s.progress + "%");
        String moved = Formatter.formatFileSize(holder.itemView.getContext(), s.dataSize);
        holder.detail.setText(s.left.isEmpty() ? s.speed + "  " + moved : s.speed + "  " + moved + "  " + s.left);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView progress;
        public final TextView detail;

        Holder(LinearLayout root) {
            super(root);
            progress = new TextView(root.getContext());
            progress.setTextSize(32f);
            detail = new TextView(root.getContext());
            root.addView(progress);
            root.addView(detail);
        }
    }
}
