// Stand-in for the VMax ad SDK's country list modes.
package com.vmax.android.ads.util;

public class CountryAttributes {
	public static final int EXCLUDE = 1;
}
