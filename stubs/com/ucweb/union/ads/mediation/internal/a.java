// Stand-in for the UC Union SDK's ad adapter: a network, its id and three settings.
package com.ucweb.union.ads.mediation.internal;

public class a {

	/** The network's name. */
	public final String a;
	/** The network's id for this app. */
	public final String b;
	public final int c;
	public final int d;
	public final int e;

	public a(String network, String id, int c, int d, int e) {
		this.a = network;
		this.b = id;
		this.c = c;
		this.d = d;
		this.e = e;
	}
}
