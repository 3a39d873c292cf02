/*
 * Starts the app by calling AllAds to start mediation and check for updates, then asks the system
 * picker for any image. The picked content is decoded into the shared StaticBitmap before
 * ResizeImage opens. The activity finishes after every result, whether it succeeds, is cancelled
 * or fails, so back never returns to it.
 */
package com.telvovel.funnyfacemaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;

/**
 * The start: asks the system picker for a photo, hands it to StaticBitmap and opens ResizeImage.
 */
public class MainActivity extends Activity {

	/**
	 * Request code that ties the answer in onActivityResult to the pick started in onCreate.
	 */
	private static final int PICK_PHOTO = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AllAds.getInstance().startMediation(this);
		AllAds.getInstance().checkUpdate(this, this);

		Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
		pick.setType("image/*");
		startActivityForResult(pick, PICK_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick ends the app.
		if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				// The decoded bitmap is handed over through the StaticBitmap singleton, not the
				// intent, so it must be set before ResizeImage starts.
				StaticBitmap.getInstance().setBitmap(BitmapFactory.decodeStream(in));
				in.close();
				startActivity(new Intent(this, ResizeImage.class));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		finish();
	}
}
