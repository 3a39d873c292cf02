// Stand-in for the VMax ad SDK's ad view: no network; a load logs its block list and mode.
package com.vmax.android.ads.api;

import android.app.Activity;
import android.util.Log;

import com.vmax.android.ads.util.CountryAttributes;

import java.util.Vector;

public class VmaxAdView {

	static final String TAG = "VMax";
	public static final int UX_INTERSTITIAL = 1;

	private final String adSpotId;
	private Vector countries = new Vector();
	private int mode;

	public VmaxAdView(Activity activity, String adSpotId, int ux) {
		this.adSpotId = adSpotId;
	}

	public void setBlockCountries(Vector countries, int mode, boolean isTestMode) {
		this.countries = countries;
		this.mode = mode;
	}

	public void loadAd() {
		Log.i(TAG, "load " + adSpotId + " interstitial block " + countries
				+ (mode == CountryAttributes.EXCLUDE ? " EXCLUDE" : " INCLUDE"));
	}
}
