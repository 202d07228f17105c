// Stand-in for androidx.core.os.CancellationSignal.OnCancelListener: the same interface (onCancel).
package l0;

import androidx.core.os.CancellationSignal;

public interface b_2 extends CancellationSignal.OnCancelListener {
}
