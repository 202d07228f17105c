// Stand-in for androidx.fragment.app.Fragment (the name the decompiler gave it in some files): adds the result registration the files call with the callback first.
package app.base;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;

import launcher.ActivityLauncher;

public class BaseFragment extends Fragment {
    /** registerForActivityResult(contract, callback), its launcher as the files name it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final ActivityLauncher registerForActivityResult(ActivityResultCallback callback, ActivityResultContract contract) {
        return new ActivityLauncher(registerForActivityResult(contract, callback));
    }

    public final ActivityLauncher registerForResult(ActivityResultCallback callback, ActivityResultContract contract) {
        return registerForActivityResult(callback, contract);
    }
}
