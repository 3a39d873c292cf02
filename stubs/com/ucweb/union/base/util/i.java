// Stand-in for the UC Union SDK's text helper.
package com.ucweb.union.base.util;

public class i {
	/** Whether text is null or empty. */
	public static boolean a(String text) {
		return text == null || text.isEmpty();
	}
}
