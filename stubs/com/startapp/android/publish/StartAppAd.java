// Stand-in for the StartApp SDK's ad: no network; it logs what it is asked to do.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class StartAppAd {

	static final String TAG = "StartApp";

	public StartAppAd(Context context) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
		Log.i(TAG, "splash");
	}

	public void onResume() {
		Log.i(TAG, "resume");
	}

	public void onPause() {
		Log.i(TAG, "pause");
	}

	public void onBackPressed() {
		Log.i(TAG, "back pressed");
	}

	public void showAd() {
		Log.i(TAG, "show");
	}

	public void loadAd() {
		Log.i(TAG, "load");
	}
}
