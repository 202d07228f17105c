// Stand-in for androidx.fragment.app.FragmentResultListener: c = onFragmentResult.
package g1;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public interface s0_2 extends FragmentResultListener {
    void c(String requestKey, Bundle result);

    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        c(requestKey, result);
    }
}
