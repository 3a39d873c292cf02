// Stand-in for the AutoUpdateApk library and its update server: it logs its settings; no update is fetched.
package com.telvovel.funnyfacemaker;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AutoUpdateApk {

	private static final String TAG = "AutoUpdateApk";

	public AutoUpdateApk(Context context, Activity activity) {
	}

	public void setUpdateInterval(long interval) {
		Log.i(TAG, "update interval " + interval + " ms");
	}

	public void enableMobileUpdates() {
		Log.i(TAG, "mobile updates on");
	}
}
