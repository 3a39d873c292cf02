// Stand-in for the VMax ad SDK's set-up: no network.
package com.vmax.android.ads.api;

import android.app.Activity;
import android.util.Log;

public class VmaxSdk {
	public static void init(Activity activity) {
		Log.i(VmaxAdView.TAG, "init");
	}
}
