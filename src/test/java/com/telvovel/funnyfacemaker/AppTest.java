/*
 * Drives the app's three screens end to end under Robolectric: the picker result in MainActivity,
 * the banner and the cut in ResizeImage, and warping, erasing, saving and back in FunnyImage.
 * Photos are solid red, so a pixel check tells the photo from empty area. StaticBitmap carries the
 * picture between screens, so each test sets it before building an activity. Warp checks read
 * FunnyImage's static VERTSp and ORIGp arrays, which hold the x, y pairs of the mesh points.
 */
package com.telvovel.funnyfacemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@After
	public void tearDown() {
		Crouton.cancelAllCroutons();
	}

	static Bitmap photo(int width, int height) {
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Any pixel from the photo reads Color.RED, while area it does not cover keeps alpha 0.
		photo.eraseColor(Color.RED);
		return photo;
	}

	/** FunnyImage on a 180 x 240 photo: its mesh has a 2 px step. */
	static FunnyImage funnyImage() {
		StaticBitmap.getInstance().setBitmap(photo(180, 240));
		return Robolectric.buildActivity(FunnyImage.class).setup().get();
	}

	private static View mesh(FunnyImage funny) {
		// The mesh view is the first child of imageHolder.
		return ((ViewGroup) funny.findViewById(R.id.imageHolder)).getChildAt(0);
	}

	private static void touch(View view, int action, float x, float y) {
		// One pointer, with down time and event time 0; the event is recycled once dispatched.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private static void drag(View view, float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		// Five moves of 2 px on both axes: the finger travels 10 px diagonally and lifts where the
		// last move ended.
		for (int step = 1; step <= 5; step++) {
			touch(view, MotionEvent.ACTION_MOVE, x + 2 * step, y + 2 * step);
		}
		touch(view, MotionEvent.ACTION_UP, x + 10, y + 10);
	}

	private static float displacement() {
		// Sums the absolute differences over every coordinate: 0 for an untouched mesh, growing
		// with each warp.
		float sum = 0;
		for (int i = 0; i < FunnyImage.VERTSp.length; i++) {
			sum += Math.abs(FunnyImage.VERTSp[i] - FunnyImage.ORIGp[i]);
		}
		return sum;
	}

	@Test
	public void startOpensResizeImageOnThePickedPhotoAndACancelledPickEnds() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The picked photo is a 40 × 30 PNG written to the cache, passed back as a file URI.
			photo(40, 30).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(main);
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		// MainActivity finishes on success too.
		assertTrue(main.isFinishing());
		ResizeImage resize = Robolectric.buildActivity(ResizeImage.class, shadow.getNextStartedActivity()).setup().get();
		Bitmap shown = ((BitmapDrawable) resize.imageView.getDrawable()).getBitmap();
		// Width 40 and red at the centre (20, 15) show that the decoded photo reached ResizeImage
		// unscaled.
		assertEquals(40, shown.getWidth());
		assertEquals(Color.RED, shown.getPixel(20, 15));

		MainActivity cancelled = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadow = shadowOf(cancelled);
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertTrue(cancelled.isFinishing());
		// nothing started but the picker
		for (Intent started; (started = shadow.getNextStartedActivity()) != null; ) {
			assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
		}
	}

	@Test
	public void closeHidesTheBanner() {
		StaticBitmap.getInstance().setBitmap(photo(100, 100));
		ResizeImage resize = Robolectric.buildActivity(ResizeImage.class).setup().get();
		resize.findViewById(R.id.close).performClick();
		assertEquals(View.GONE, resize.findViewById(R.id.message).getVisibility());
		assertEquals(View.GONE, resize.findViewById(R.id.textMessage).getVisibility());
		assertEquals(View.GONE, resize.findViewById(R.id.close).getVisibility());
	}

	@Test
	public void cutOpensFunnyImageOnTheCapturedPictureArea() {
		StaticBitmap.getInstance().setBitmap(photo(200, 150));
		ResizeImage resize = Robolectric.buildActivity(ResizeImage.class).setup().get();
		View area = resize.findViewById(R.id.image_layout);
		// Cut replaces the shared bitmap with a capture of image_layout and records its height in
		// imageViewHeight.
		resize.findViewById(R.id.cut).performClick();
		Bitmap cut = StaticBitmap.getInstance().getBitmap();
		assertEquals(area.getWidth(), cut.getWidth());
		assertEquals(area.getHeight(), cut.getHeight());
		assertEquals(area.getHeight(), StaticBitmap.imageViewHeight);
		// the photo at 0.8 scale from the top left, the rest of the area empty
		assertEquals(Color.RED, cut.getPixel(100, 100));
		// (200, 200) lies past the 200 × 150 photo shown at 0.8 scale, which covers only 160 ×
		// 120, so it is transparent.
		assertEquals(0, Color.alpha(cut.getPixel(200, 200)));
		assertEquals(FunnyImage.class.getName(), shadowOf(resize).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void warpMovesTheMeshAlongADiagonalDragAndKeepsTheEdges() {
		FunnyImage funny = funnyImage();
		// near the lower right corner, within the radius of the last column and rows 91 to 119
		drag(mesh(funny), 160, 220);
		// A 2 px step gives 180 / 2 + 1 = 91 points a row, so the index is row × 91 + column,
		// doubled for the x, y pair; row 91, column 80 sits at (160, 182). The margin of 1 asks
		// for a real move, not rounding.
		int near = 2 * (110 * 91 + 80);
		assertTrue(FunnyImage.VERTSp[near] > FunnyImage.ORIGp[near] + 1);
		assertTrue(FunnyImage.VERTSp[near + 1] > FunnyImage.ORIGp[near + 1] + 1);
		// Rows 0 and 120 and columns 0 and 90 form the border of the 91 × 121 mesh; each of those
		// points must keep its exact place.
		for (int row = 0; row <= 120; row++) {
			for (int column = 0; column <= 90; column++) {
				if (row == 0 || row == 120 || column == 0 || column == 90) {
					int i = 2 * (row * 91 + column);
					assertEquals(FunnyImage.ORIGp[i], FunnyImage.VERTSp[i], 0);
					assertEquals(FunnyImage.ORIGp[i + 1], FunnyImage.VERTSp[i + 1], 0);
				}
			}
		}
	}

	@Test
	public void eraserHeldDownBringsTheMeshBackTowardTheOriginal() throws Exception {
		FunnyImage funny = funnyImage();
		drag(mesh(funny), 80, 110);
		float warped = displacement();
		assertTrue(warped > 0);
		funny.findViewById(R.id.eraser).performClick();
		touch(mesh(funny), MotionEvent.ACTION_DOWN, 85, 115);
		// The eraser works while the finger is held, so the test waits 600 ms between down and up;
		// it must undo more than half the summed displacement.
		Thread.sleep(600);
		touch(mesh(funny), MotionEvent.ACTION_UP, 85, 115);
		assertTrue(displacement() < warped / 2);
	}

	@Test
	public void saveAsksFirstAndYesWritesAPngIntoTheGallery() {
		FunnyImage funny = funnyImage();
		// Saved images are expected in this folder of external storage.
		File dir = new File(Environment.getExternalStorageDirectory(), "F3DPhotoWarp");
		funny.findViewById(R.id.save).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After No the folder is never made, so listFiles returns null.
		assertNull(dir.listFiles());

		funny.findViewById(R.id.save).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs any work posted after Yes before the folder is read.
		shadowOf(Looper.getMainLooper()).idle();
		File[] saved = dir.listFiles();
		assertEquals(1, saved.length);
		Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(funny.findViewById(R.id.imageHolder).getWidth(), png.getWidth());
		// The photo's centre (90, 120) must come out red in the PNG.
		assertEquals(Color.RED, png.getPixel(90, 120));
		// The file is also added to MediaStore, with its absolute path in the DATA column.
		assertEquals(saved[0].getAbsolutePath(), shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.DATA));
	}

	@Test
	public void backReleasesThePhotoAndClosesEitherScreen() throws Exception {
		Bitmap photo = photo(100, 100);
		StaticBitmap.getInstance().setBitmap(photo);
		ResizeImage resize = Robolectric.buildActivity(ResizeImage.class).setup().get();
		resize.onBackPressed();
		// Back recycles the shared photo itself.
		assertTrue(photo.isRecycled());
		assertTrue(resize.isFinishing());
		// a redraw while the screen closes doesn't use the recycled photo
		resize.imageView.draw(new Canvas(photo(100, 100)));

		StaticBitmap.getInstance().setBitmap(photo(180, 240));
		ActivityController<FunnyImage> controller = Robolectric.buildActivity(FunnyImage.class).setup();
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		// The mesh view keeps its warp loop in a private field named thread; reflection fetches it
		// so the test can wait on it.
		Field field = mesh(controller.get()).getClass().getDeclaredField("thread");
		field.setAccessible(true);
		Thread warpLoop = (Thread) field.get(mesh(controller.get()));
		// Destroying the activity must end that loop within a second.
		controller.destroy();
		warpLoop.join(1000);
		assertFalse(warpLoop.isAlive());
	}
}
