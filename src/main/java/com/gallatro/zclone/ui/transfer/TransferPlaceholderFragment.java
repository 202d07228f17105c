/*
 * Shows a fixed placeholder layout for the transfer area and reports its own page name.
 */
package com.gallatro.zclone.ui.transfer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallatro.zclone.R;

import pagestats.PageStatsBase;

public final class TransferPlaceholderFragment extends PageStatsBase {
	@Override
	public final String pageName() {
		// The name is a constant, so every visit is counted under the same page.
		return "Transfer_Placeholder";
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_transfer_placeholder, container, false);
	}
}
