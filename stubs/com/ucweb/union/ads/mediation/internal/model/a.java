// Stand-in for the UC Union SDK's mediation config store: each pub's ad adapters.
package com.ucweb.union.ads.mediation.internal.model;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a {

	public static final ExecutorService a_4 = Executors.newSingleThreadExecutor();

	private final Map<String, Collection<com.ucweb.union.ads.mediation.internal.a>> configs =
			new ConcurrentHashMap<>();

	/** Whether the config for params' pub is held. */
	public boolean a(com.ucweb.union.base.collection.a params) {
		return configs.containsKey(params.a(101, ""));
	}

	public Collection<com.ucweb.union.ads.mediation.internal.a> b(com.ucweb.union.base.collection.a params) {
		return configs.get(params.a(101, ""));
	}

	void a(String pub, Collection<com.ucweb.union.ads.mediation.internal.a> adapters) {
		configs.put(pub, adapters);
	}
}
