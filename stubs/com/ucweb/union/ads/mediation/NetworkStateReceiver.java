// Stand-in for the UC Union SDK's connectivity receiver: tells its listener when the network is up.
package com.ucweb.union.ads.mediation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStateReceiver extends BroadcastReceiver {

	public interface OnNetworkAvailableListener {
		void onNetworkAvailable();
	}

	private OnNetworkAvailableListener listener;

	public void bind(Context context) {
		context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public void setOnNetworkAvailableListener(OnNetworkAvailableListener listener) {
		this.listener = listener;
	}

	/** Tells the listener now when the network is up; else a later change does. */
	public void checkConnectionOnDemand(Context context) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (network != null && network.isConnected() && listener != null) {
			listener.onNetworkAvailable();
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		checkConnectionOnDemand(context);
	}
}
