// Stand-in for the UC Union ad SDK's start: keeps the application context for the SDK's classes.
package com.ucweb.union.ads;

import android.content.Context;

public class UnionAdsSdk {
	public static void start(Context context) {
		com.ucweb.union.base.component.b.a = context.getApplicationContext();
	}
}
