/*
 * A single shared holder passes one bitmap between screens, along with the image-view size that
 * ResizeImage saves.
 */
package com.telvovel.funnyfacemaker;

import android.graphics.Bitmap;

public class StaticBitmap {

	public static int imageViewHeight = 0; // save imageview width and height

	public static int imageViewWidth = 0;

	/**
	 * Created eagerly, so getInstance never returns null.
	 */
	private static StaticBitmap instance = new StaticBitmap();

	private Bitmap bitmap;

	public static StaticBitmap getInstance() {
		return instance;
	}

	// get bitmap
	public Bitmap getBitmap() {
		return bitmap;
	}

	// set bitmap
	public void setBitmap(Bitmap bmp) {
		bitmap = bmp;
	}

	/**
	 * Recycles and clears the bitmap, so getBitmap then returns null; a second call does nothing.
	 */
	public void destroy() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}

	}

}
