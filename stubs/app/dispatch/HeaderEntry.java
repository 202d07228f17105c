// Stand-in for com.google.android.material.bottomsheet.BottomSheetDialogFragment: extends it; the files' two-argument onCreateView is called from the real one, and U() is requireContext().
package app.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class HeaderEntry extends BottomSheetDialogFragment {
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    public final Context U() {
        return requireContext();
    }
}
