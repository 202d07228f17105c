/*
 * Click handler for one category row: on click it passes the row's session id and category detail
 * to the adapter's clickHandler. Both are bound at construction, so each row reports its own pair.
 */
package app.history.ui;

import android.view.View;

import transfer.TransferDetail;
import transfer.TransferSession;

public final class CategoryClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final TransferSession session;
    public final TransferDetail category;

    public CategoryClickListener(HistoryAdapter adapter, TransferSession session, TransferDetail category) {
        this.adapter = adapter;
        this.session = session;
        this.category = category;
    }

    @Override
    public final void onClick(View v) {
        adapter.clickHandler.invoke(session.sessionId, category);
    }
}
