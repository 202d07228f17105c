// Stand-in for androidx.fragment.app.Fragment: forwards to it; D/O/F/J/K are onCreateView/onViewCreated/onDestroyView/onPause/onResume; T/U requireActivity/requireContext, r getString, Z startActivity, t getViewLifecycleOwner; onCreateView(inflater, container) is onCreateView without the saved state, trackPageStart/trackPageEnd are onStart/onStop.
package g1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class w_2 extends app.base.BaseFragment implements androidx.lifecycle.g1_2, androidx.lifecycle.k_2 {
    public View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return D(inflater, container);
    }

    /** D without the unused saved state, as the settings pages override it. */
    public View D(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }

    /** onCreateView as R8 left it, without the unused saved state. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, null);
    }

    /** onStart's work under the name the pages override. */
    public void trackPageStart() {
        super.onStart();
    }

    /** onStop's work under the name the pages override. */
    public void trackPageEnd() {
        super.onStop();
    }

    @Override
    public void onStart() {
        trackPageStart();
    }

    @Override
    public void onStop() {
        trackPageEnd();
    }

    public void O(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void F() {
        super.onDestroyView();
    }

    public void J() {
        super.onPause();
    }

    public void K() {
        super.onResume();
    }

    /** getViewLifecycleOwner(). */
    public final androidx.lifecycle.LifecycleOwner t() {
        return getViewLifecycleOwner();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return D(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        O(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        F();
    }

    @Override
    public void onPause() {
        J();
    }

    @Override
    public void onResume() {
        K();
    }

    /** requireActivity(), as the app's activity stand-in. */
    public final h.i T() {
        return (h.i) requireActivity();
    }

    /** requireContext */
    public final android.content.Context U() {
        return requireContext();
    }

    /** getString */
    public final String r(int resId) {
        return getString(resId);
    }

    /** startActivity */
    public final void Z(android.content.Intent intent) {
        startActivity(intent);
    }

    /** getActivity(). */
    public final androidx.fragment.app.FragmentActivity l() {
        return getActivity();
    }

    /** getContext(). */
    public final android.content.Context n() {
        return getContext();
    }
}
