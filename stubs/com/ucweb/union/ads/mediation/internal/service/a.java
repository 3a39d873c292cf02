// Stand-in for the UC Union SDK's adapter factory.
package com.ucweb.union.ads.mediation.internal.service;

public class a {
	public static com.ucweb.union.ads.mediation.internal.a a(String network, String id, int c, int d, int e) {
		return new com.ucweb.union.ads.mediation.internal.a(network, id, c, d, e);
	}
}
