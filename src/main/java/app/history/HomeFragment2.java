package app.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.b1_2;

import app.category.DispatchLambda;
import app.toggle.CallbackAdapter;

import com.gallatro.zclone.R;
import com.gallatro.zclone.update.UpdateViewModel;

import pagestats.PageStatsBase;

/**
 * The home tab: "send" opens the content selection, "receive" opens the sheet that asks what the
 * other phone is (its answer, "device_type_request", leads to the scan screen), the settings button
 * carries a dot while a newer version is known, and share sends the app's link.
 */
public final class HomeFragment2 extends PageStatsBase {
    /** fragment_home_main: a the root, b receive, c send, d settings, e share, f the update dot. */
    public b1_2 binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_main, container, false);
        int[] ids = {R.id.btn_receive, R.id.btn_send, R.id.iv_settings, R.id.iv_share, R.id.view_update_dot};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        binding = new b1_2(root, views[0], views[1], views[2], views[3], views[4], 11);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((View) binding.c).setOnClickListener(new ClickListener(this, 0));
        ((View) binding.b).setOnClickListener(new ClickListener(this, 1));
        ((View) binding.d).setOnClickListener(new ClickListener(this, 2));
        ((View) binding.e).setOnClickListener(new ClickListener(this, 3));
        getChildFragmentManager().setFragmentResultListener("device_type_request", getViewLifecycleOwner(), new CallbackAdapter(2, this));
        UpdateViewModel updateViewModel = new ViewModelProvider(requireActivity()).get(UpdateViewModel.class);
        DispatchLambda showUpdateDot = new DispatchLambda(3, this);
        updateViewModel.updateInfo.observe(getViewLifecycleOwner(), showUpdateDot::invoke);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public String pageName() {
        return "HomeMain";
    }
}
