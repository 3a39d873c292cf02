// Stand-in for the UC Union SDK's network listener of the mediation service: starts its request once.
package com.ucweb.union.ads.mediation.internal.service;

import com.ucweb.union.ads.mediation.NetworkStateReceiver;

final class f implements NetworkStateReceiver.OnNetworkAvailableListener {

	private final d service;

	f(d service) {
		this.service = service;
	}

	@Override
	public void onNetworkAvailable() {
		if (service.e.getState() == Thread.State.NEW) {
			service.e.start();
		}
	}
}
