// Stand-in for androidx.lifecycle.AndroidViewModel: extends it; d is onCleared.
package androidx.lifecycle;

import android.app.Application;

public class a_2 extends AndroidViewModel {
    public a_2(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        d();
    }

    public void d() {
    }
}
