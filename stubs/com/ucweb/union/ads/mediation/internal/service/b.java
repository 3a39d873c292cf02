// Stand-in for the UC Union SDK's checked exception.
package com.ucweb.union.ads.mediation.internal.service;

public class b extends Exception {
	public b(String message) {
		super(message);
	}
}
