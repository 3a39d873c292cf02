// Stand-in for the UC Union SDK's handler of the mediation service: 1, the config is loaded; 2, it failed.
package com.ucweb.union.ads.mediation.internal.service;

import android.os.Handler;
import android.os.Message;

final class e implements Handler.Callback {

	private final d service;

	e(d service) {
		this.service = service;
	}

	@Override
	public boolean handleMessage(Message message) {
		if (message.what == 2) {
			service.g = true;
		}
		service.a();
		return true;
	}
}
