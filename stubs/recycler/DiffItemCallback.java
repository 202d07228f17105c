// Stand-in for androidx.recyclerview.widget.DiffUtil.ItemCallback: extends it.
package recycler;

import androidx.recyclerview.widget.DiffUtil;

public abstract class DiffItemCallback extends DiffUtil.ItemCallback<Object> {
}
