// Stand-in for the UC Union SDK's config task: stores the adapters that sdk_params names for a pub,
// each key a network's name and its value that network's id.
package com.ucweb.union.ads.mediation.internal.model;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class d implements Runnable {

	private final a model;
	private final JSONObject sdkParams;
	private final com.ucweb.union.base.collection.a params;

	public d(a model, JSONObject sdkParams, com.ucweb.union.base.collection.a params) {
		this.model = model;
		this.sdkParams = sdkParams;
		this.params = params;
	}

	@Override
	public void run() {
		ArrayList<com.ucweb.union.ads.mediation.internal.a> adapters = new ArrayList<>();
		if (sdkParams != null) {
			Iterator<String> networks = sdkParams.keys();
			while (networks.hasNext()) {
				String network = networks.next();
				// ranked in the order the config gives them, the first 1
				adapters.add(com.ucweb.union.ads.mediation.internal.service.a.a(network,
						sdkParams.optString(network), adapters.size() + 1, 0, 0));
			}
		}
		model.a(params.a(101, ""), adapters);
	}
}
