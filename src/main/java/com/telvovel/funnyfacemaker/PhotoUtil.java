/*
 * Holds two shared static bitmaps, both null until something assigns them.
 */
package com.telvovel.funnyfacemaker;

import android.graphics.Bitmap;

public class PhotoUtil {

	public static Bitmap startBmp = null;
	public static Bitmap endBmp = null;
	
}
