// Stand-in for the UC Union SDK's party waiting for the mediation service.
package com.ucweb.union.ads.mediation.internal.service;

public interface c {
	/** Called when the service is ready. */
	void a();
}
