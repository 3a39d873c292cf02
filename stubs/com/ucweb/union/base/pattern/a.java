// Stand-in for the UC Union SDK's singletons: one shared instance per class.
package com.ucweb.union.base.pattern;

import java.util.HashMap;
import java.util.Map;

public class a {

	private static final Map<Class<?>, Object> instances = new HashMap<>();

	public static synchronized <T> T a(Class<T> type) {
		Object instance = instances.get(type);
		if (instance == null) {
			try {
				instance = type.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			instances.put(type, instance);
		}
		return type.cast(instance);
	}
}
