// Stand-in for the StartApp SDK's set-up: no network.
package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK {
	public static void init(Activity activity, String appId, boolean returnAds) {
		Log.i(StartAppAd.TAG, "init " + appId);
	}
}
