// Stand-in for the UC Union SDK's application context holder, set by UnionAdsSdk.start.
package com.ucweb.union.base.component;

import android.content.Context;

public class b {
	public static Context a;
}
