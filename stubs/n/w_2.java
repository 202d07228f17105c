// Stand-in for androidx.appcompat.widget.AppCompatEditText: extends it.
package n;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class w_2 extends AppCompatEditText {
    public w_2(Context context) {
        super(context);
    }

    public w_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
