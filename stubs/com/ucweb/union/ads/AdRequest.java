// Stand-in for the UC Union ad SDK's ad request: its pub is kept under key 101.
package com.ucweb.union.ads;

import com.ucweb.union.base.collection.a;

public class AdRequest {

	final a params = new a();

	public static Builder newBuilder() {
		return new Builder();
	}

	public static class Builder {
		private final AdRequest request = new AdRequest();

		public Builder pub(String pub) {
			request.params.put(101, pub);
			return this;
		}

		public AdRequest build() {
			return request;
		}
	}
}
