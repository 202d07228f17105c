// Stand-in for androidx.fragment.app.Fragment (the name the decompiler gave it in some files): adds nothing.
package app.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
