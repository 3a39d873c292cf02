// Stand-in for the UC Union SDK's version.
package com.ucweb.union.base;

public class a {
	/** The SDK's version code. */
	public static int a = 120;
}
