// Stand-in for androidx.activity.result.ActivityResult (final there): wraps the one StartActivityForResult parses.
package d;

import androidx.activity.result.ActivityResult;

public final class a_2 {
    public final ActivityResult result;

    public a_2(ActivityResult result) {
        this.result = result;
    }
}
