// Stand-in for androidx.fragment.app.DialogFragment: extends it; C/D/F/O are onCreate/onCreateView/onDestroyView/onViewCreated; T = requireActivity (as h.i); g0 = setStyle with its constant arguments folded in (STYLE_NO_TITLE, default theme).
package g1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

public class o_2 extends DialogFragment {
    public void C(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View D(LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, null);
    }

    public void F() {
        super.onDestroyView();
    }

    public void O(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public final h.i T() {
        return (h.i) requireActivity();
    }

    public final void g0() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        C(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return D(inflater, container);
    }

    @Override
    public void onDestroyView() {
        F();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        O(view, savedInstanceState);
    }
}
