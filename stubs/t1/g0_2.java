// Stand-in for androidx.recyclerview.widget.ListUpdateCallback: f = onInserted, g = onRemoved, q = onMoved, v = onChanged.
package t1;

import androidx.recyclerview.widget.ListUpdateCallback;

public interface g0_2 extends ListUpdateCallback {
    void f(int position, int count);

    void g(int position, int count);

    void q(int fromPosition, int toPosition);

    void v(int position, int count, Object payload);

    @Override
    default void onInserted(int position, int count) {
        f(position, count);
    }

    @Override
    default void onRemoved(int position, int count) {
        g(position, count);
    }

    @Override
    default void onMoved(int fromPosition, int toPosition) {
        q(fromPosition, toPosition);
    }

    @Override
    default void onChanged(int position, int count, Object payload) {
        v(position, count, payload);
    }
}
