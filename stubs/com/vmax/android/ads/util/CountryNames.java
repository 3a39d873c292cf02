// Stand-in for the VMax ad SDK's country names.
package com.vmax.android.ads.util;

public class CountryNames {
	public static final String CHINA = "CHINA";
	public static final String HONGKONG = "HONGKONG";
	public static final String TAIWAN = "TAIWAN";
}
