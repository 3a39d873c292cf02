// Stand-in for the UC Union ad SDK's interstitial: no network; a load answers as loaded.
package com.ucweb.union.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd extends UnionAd {

	private AdListener listener;
	private AdRequest request;

	public InterstitialAd(Activity activity) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Answers on the main thread after this call returns. */
	public void loadAd(AdRequest request) {
		this.request = request;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdLoaded(InterstitialAd.this);
				}
			}
		});
	}

	public void show() {
		if (request != null) {
			Log.i("UCUnion", "show " + request.params.a(101, ""));
		}
	}
}
