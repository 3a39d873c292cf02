// Stand-in for the UC Union SDK's parameters: int keys to values.
package com.ucweb.union.base.collection;

import java.util.HashMap;

public class a extends HashMap<Integer, Object> {

	public String a(int key, String fallback) {
		Object value = get(key);
		return value == null ? fallback : value.toString();
	}

	public static String a(a params, int key, String fallback) {
		return params == null ? fallback : params.a(key, fallback);
	}
}
