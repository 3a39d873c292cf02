// Stand-in for the UC Union SDK's device helper.
package com.ucweb.union.ads.base.util;

import android.provider.Settings;

public class a {
	/** The device id: ANDROID_ID. */
	public static String c() {
		return Settings.Secure.getString(com.ucweb.union.base.component.b.a.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}
}
