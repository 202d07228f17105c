/*
 * Hosts a ViewPager2 whose pages are changed through a TabLayout rather than by swiping, links the
 * two with a hand-built TabMediator, and intercepts back presses with a ResultObserver.
 * onCreateView builds the ContactImporter binding. onViewCreated installs a ConnectionTask adapter
 * and attaches the mediator by registering a page callback, a tab listener and an adapter observer
 * before populating the tabs. It then adds the fragment's own tab listener and registers the back
 * callback. onDestroyView undoes the attach step by step, clears the pager adapter and drops the
 * binding. trackPageStart re-enables the back callback.
 */
package com.gallatro.zclone.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import androidx.activity.OnBackPressedDispatcher;
import activity.ResultObserver;

import app.history.ConnectionTask;
import app.history.AdapterObserver;
import app.history.TabSyncListener;

import app.toggle.CallbackAdapter;

import com.google.android.material.tabs.TabLayout;
import com.gallatro.zclone.R;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import binding.ContactImporter;

import tabmediator.TabMediator;

import pagestats.PageStatsBase;


import pager.PageListener;

public final class HomeFragment extends PageStatsBase {
    /**
     * tabTitles and tabIcons are parallel: index 0 pairs home_title_home with icon_tab_home, and
     * index 1 pairs home_title_history with icon_tab_history.
     */
    public final int[] tabTitles = {
            R.string.home_title_home,
            R.string.home_title_history
    };

    public final int[] tabIcons = {
            R.drawable.icon_tab_home,
            R.drawable.icon_tab_history
    };

    /**
     * Assigned in onCreateView and nulled at the end of onDestroyView; onViewCreated asserts it is
     * non-null before each use.
     */
    public ContactImporter binding;
    /**
     * Null until the first onViewCreated and replaced on every later one, which is why
     * trackPageStart checks for null.
     */
    public ResultObserver backPressCallback;
    /**
     * Created once with the fragment, unlike the mediator's per-view listener, so the same
     * instance is added in onViewCreated and removed in onDestroyView across view recreations.
     */
    public final TabSyncListener tabSelectedListener = new TabSyncListener(0, this);
    /**
     * Assigned only at the end of mediator setup and nulled in onDestroyView after detaching.
     */
    public TabMediator tabMediator;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        
        // viewId tracks the lookup in progress, so a missing tab_layout, for example, leaves
        // R.id.tab_layout for the exception below.
        int viewId = R.id.tab_divider;
        View tabDivider = ViewBindings.findChildViewById(root, viewId);
        if (tabDivider != null) {
            viewId = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, viewId);
            if (tabLayout != null) {
                viewId = R.id.view_pager;
                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, viewId);
                if (viewPager != null) {
                    binding = new ContactImporter((ConstraintLayout) root, tabLayout, viewPager, 27);
                    ConstraintLayout resultRoot = (ConstraintLayout) root;
                    Intrinsics.checkNotNullExpressionValue(resultRoot, "getRoot(...)");
                    return resultRoot;
                }
            }
        }
        
        // Reached only when one of the three lookups returned null.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        // super runs first here; binding is still set afterwards because it is cleared only at the
        // end of this method.
        super.onDestroyView();
        
        if (binding != null) {
            TabLayout tabLayout = (TabLayout) binding.tabLayout;
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        
        TabMediator mediator = tabMediator;
        // Unregistering happens only when attach completed, and only the exact listener instances
        // that attach stored on the mediator are removed.
        if (mediator != null && mediator.attached) {
            androidx.recyclerview.widget.RecyclerView.Adapter recyclerAdapter = mediator.adapter;
            if (recyclerAdapter != null) {
                AdapterObserver observer = (AdapterObserver) mediator.adapterObserver;
                recyclerAdapter.unregisterAdapterDataObserver(observer);
                // Cleared so a second detach would skip the observer instead of unregistering a
                // stale one.
                mediator.adapterObserver = null;
            }
            
            TabLayout mediatorTabLayout = (TabLayout) mediator.tabLayout;
            TabSyncListener tabListener = (TabSyncListener) mediator.tabSelectedListener;
            mediatorTabLayout.removeOnTabSelectedListener(tabListener);
            
            ViewPager2 viewPager = (ViewPager2) mediator.viewPager;
            PageListener pageListener = (PageListener) mediator.pageChangeCallback;
            viewPager.unregisterOnPageChangeCallback(pageListener);
            
            mediator.tabSelectedListener = null;
            mediator.pageChangeCallback = null;
            mediator.adapter = null;
            // With attached reset, a later pass through this method skips the whole detach block.
            mediator.attached = false;
        }
        
        tabMediator = null;
        
        if (binding != null) {
            ViewPager2 viewPager = (ViewPager2) binding.viewPager;
            // The pager's adapter is cleared last, after every listener and observer on it has
            // been removed above.
            viewPager.setAdapter(null);
        }
        
        binding = null;
    }

    @Override
    public final String pageName() {
        return "Home";
    }

    @Override
    public final void trackPageStart() {
        // The base tracking runs first; afterwards the back callback is turned back on if a view
        // has created one.
        super.trackPageStart();
        
        ResultObserver callback = backPressCallback;
        if (callback != null) {
            callback.setEnabled(true);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        
        // Create ViewPager adapter
        ConnectionTask viewPagerAdapter = new ConnectionTask(this);
        
        // Set up ViewPager2
        ContactImporter binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ViewPager2 viewPager = (ViewPager2) binding.viewPager;
        viewPager.setAdapter(viewPagerAdapter);
        // With user input off, the pager moves only through code, not by dragging.
        viewPager.setUserInputEnabled(false);
        // One page on each side of the current one stays laid out offscreen, so with two pages
        // both stay created.
        viewPager.setOffscreenPageLimit(1);
        
        // Set tab visibility
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TabLayout tabLayout = (TabLayout) binding.tabLayout;
        // 0 is View.VISIBLE.
        tabLayout.setVisibility(0);
        
        // Set up TabLayout mediator
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TabLayout tabLayoutBinding = (TabLayout) binding.tabLayout;
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ViewPager2 viewPagerBinding = (ViewPager2) binding.viewPager;
        CallbackAdapter adapterCallback = new CallbackAdapter(1, this);
        TabMediator mediator = new TabMediator();
        mediator.tabLayout = tabLayoutBinding;
        mediator.viewPager = viewPagerBinding;
        mediator.tabConfigurationStrategy = adapterCallback;
        
        // Check if mediator is already attached
        if (mediator.attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        
        // Get adapter from ViewPager2
        mediator.adapter = viewPagerBinding.getAdapter();
        // Reads the adapter set a few lines above; setting it later than this would raise the
        // exception below.
        if (mediator.adapter == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        
        // Set up PageListener for ViewPager2
        mediator.attached = true;
        // The PageListener is built on the TabLayout and registered on the pager; its instance is
        // kept in pageChangeCallback so onDestroyView can unregister it.
        mediator.pageChangeCallback = new PageListener(tabLayoutBinding);
        viewPagerBinding.registerOnPageChangeCallback(mediator.pageChangeCallback);
        
        // Set up tab selection listener
        mediator.tabSelectedListener = new TabSyncListener(1, viewPagerBinding);
        // addOnTabSelectedListener guards against registering the same listener twice on this TabLayout.
        tabLayoutBinding.addOnTabSelectedListener(mediator.tabSelectedListener);
        
        // Register adapter data observer
        mediator.adapterObserver = new AdapterObserver(4, mediator);
        // The observer is given the mediator and is stored in adapterObserver so that detach can
        // unregister this exact instance.
        mediator.adapter.registerAdapterDataObserver((AdapterObserver) mediator.adapterObserver);
        
        // Populate tabs
        mediator.populateTabs();
        
        // Set initial selection
        tabLayoutBinding.setScrollPosition(viewPagerBinding.getCurrentItem(), 0.0F, true, true);
        
        // Stored only after full setup, so onDestroyView finds a mediator only when every
        // registration above has succeeded.
        tabMediator = mediator;
        
        // Add tab selection listener
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        TabLayout lListeners2 = (TabLayout) binding.tabLayout;
        TabSyncListener resourceManager = this.tabSelectedListener;
        // tabSelectedListener is created once per fragment but views are recreated. The contains
        // check in addOnTabSelectedListener keeps it from being added twice.
        lListeners2.addOnTabSelectedListener(resourceManager);
        
        // Set up back press callback
        backPressCallback = new ResultObserver(1, this);
        
        // Register back press callback
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner owner = getViewLifecycleOwner();
        Intrinsics.checkNotNull(backPressCallback);
        dispatcher.addCallback(owner, backPressCallback);
    }
}
