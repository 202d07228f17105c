// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener: the same interface.
package i2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface j_2 extends SwipeRefreshLayout.OnRefreshListener {
}
