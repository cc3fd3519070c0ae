/*
 * Stand-in for the ad SDK's AdView: the ad service is not rebuilt here. It is a plain, empty View
 * that loads and shows no ad, so that the activities that add it to their layouts can run.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	/**
	 * The size and ad unit id are ignored in this stub.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// No ad is shown, so the stand-in takes no room in the layout it is added to.
		setMeasuredDimension(0, 0);
	}

	/**
	 * Does nothing here, so no request is sent and no ad appears, unlike the SDK's AdView, which
	 * fetches and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
