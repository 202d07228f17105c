/*
 * Shows a single web page whose URL comes from the navigation arguments, inside a WebView that
 * lives as long as the fragment's view. The URL is read in onCreate, the views are bound in
 * onCreateView, and the WebView is configured and loaded in onViewCreated. It is detached and
 * destroyed in onDestroyView. handleBackPress walks the page history first and then the navigation
 * back stack.
 */
package com.gallatro.zclone.ui.web;

import download.DownloadHelper;

import app.category.NavActionSupplier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import activity.ResultObserver;

import com.google.android.material.datepicker.m_2;
import com.gallatro.zclone.R;

import java.util.Iterator;

import kotlin.jvm.internal.Reflection;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

import browser.UrlArgs;

import sequences.IteratorSequence;
import sequences.SequenceUtils;

import pagestats.PageStatsBase;

import hotspot.HotspotHelper;

import collections.ListSorter;

import app.util.AppHelpers;

public final class WebViewFragment extends PageStatsBase {
	public DownloadHelper binding;
	public final DownloadHelper urlArgs = new DownloadHelper(Reflection.getOrCreateKotlinClass(UrlArgs.class), 8,
			new NavActionSupplier(this, 2));
	/**
	 * Null until onCreate reads the arguments, and it stays null if reading them fails.
	 */
	public String url;

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Any exception while reading the arguments is swallowed, which leaves url null so that no
		// page loads.
		try {
			url = ((UrlArgs) urlArgs.getValue()).getUrl();
		} catch (Exception e) {
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_webview, container, false);
		// missingId holds the view that is about to be looked up, so the exception reports the
		// first one that is absent.
		int missingId = R.id.back_view;
		FrameLayout backView = (FrameLayout) HotspotHelper.findViewRecursive(view, R.id.back_view);
		if (backView != null) {
			ConstraintLayout root = (ConstraintLayout) view;
			missingId = R.id.title_bar;
			if ((ConstraintLayout) HotspotHelper.findViewRecursive(view, R.id.title_bar) != null) {
				missingId = R.id.title_text;
				TextView titleText = (TextView) HotspotHelper.findViewRecursive(view, R.id.title_text);
				if (titleText != null) {
					missingId = R.id.web_view;
					WebView webView = (WebView) HotspotHelper.findViewRecursive(view, R.id.web_view);
					if (webView != null) {
						// The binding keeps the back view as second and the WebView as fourth; the
						// later methods read them through those fields.
						binding = new DownloadHelper(root, backView, titleText, webView, 24);
						return root;
					}
				}
			}
		}
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final String pageName() {
		return "WebView";
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		DownloadHelper helper = binding;
		((FrameLayout) helper.second).setOnClickListener(new m_2(7, this));
		ResultObserver observer = new ResultObserver(9, this);
		requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), observer);
		DownloadHelper helper2 = binding;
		WebView webView = (WebView) helper2.fourth;
		WebSettings settings = webView.getSettings();
		// Cache mode -1 is the default cache behaviour. Mixed content is never allowed, so an
		// HTTPS page cannot load HTTP resources.
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setCacheMode(-1);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new browser.WebChromeHandler(this, webView));
		String target = url;
		// A null or empty URL leaves the WebView blank.
		if (target != null && target.length() > 0) {
			DownloadHelper helper3 = binding;
			((WebView) helper3.fourth).loadUrl(target);
		}
	}

	@Override
	public final void onDestroyView() {
		// The WebView is detached from its parent and destroyed before super.onDestroyView. The
		// binding is cleared afterwards, so handleBackPress then finds no WebView.
		DownloadHelper helper = binding;
		if (helper != null) {
			WebView webView = (WebView) helper.fourth;
			if (webView != null) {
				ViewParent parent = webView.getParent();
				ViewGroup parentGroup;
				if (parent instanceof ViewGroup) {
					parentGroup = (ViewGroup) parent;
				} else {
					parentGroup = null;
				}
				if (parentGroup != null)
					parentGroup.removeView(webView);
				webView.removeAllViews();
				webView.destroy();
			}
		}
		super.onDestroyView();
		binding = null;
	}

	public final void handleBackPress() {
		DownloadHelper helper = binding;
		WebView webView;
		if (helper != null) {
			webView = (WebView) helper.fourth;
		} else {
			webView = null;
		}
		// Page history comes first: while the WebView can go back, a back press only steps back
		// within it.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
			return;
		}
		NavController controller = AppHelpers.findNavController(this);
		// Skip the current entry, then look for an earlier entry that is not a graph.
		Iterator iterator = ListSorter.reversed(controller.getCurrentBackStack().getValue()).iterator();
		if (iterator.hasNext())
			iterator.next();
		Iterator remaining = ((IteratorSequence) SequenceUtils.asSequence(iterator)).iterator();
		Object previousEntry;
		// Example: a back stack of [graph, home, web] reversed is [web, home, graph]; after
		// skipping web, home is not a graph, so the fragment pops. With [graph, web], only the
		// graph remains, previousEntry ends null, and the code navigates to homeFragment instead.
		do {
			if (!remaining.hasNext()) {
				previousEntry = null;
				break;
			}
			previousEntry = remaining.next();
		} while (((NavBackStackEntry) previousEntry).getDestination() instanceof NavGraph);
		if ((NavBackStackEntry) previousEntry != null) {
			controller.popBackStack();
			return;
		}
		controller.navigate(R.id.homeFragment, null);
	}
}
