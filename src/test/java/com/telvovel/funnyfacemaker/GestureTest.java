/*
 * Feeds hand-built touch events into ResizeImage's image view and reads the image matrix back,
 * checking one-finger drag, pinch scale and two-finger rotation. Each event's time is 10 ms after
 * the last, so they arrive in order.
 */
package com.telvovel.funnyfacemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.view.InputDevice;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GestureTest {

	/**
	 * The pointer index sits in the high bits of the action; index 1 makes these the second finger
	 * going down or up.
	 */
	private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	private static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

	private ResizeImage resize;
	private long time;

	@Before
	public void setUp() {
		StaticBitmap.getInstance().setBitmap(AppTest.photo(100, 100));
		resize = Robolectric.buildActivity(ResizeImage.class).setup().get();
	}

	/** A touch of one or more fingers on the photo, at x0, y0, x1, y1, ... */
	private void touch(int action, float... xy) {
		// Each pointer takes two values of xy, so an odd last value is dropped.
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		time += 10;
		resize.imageView.dispatchTouchEvent(MotionEvent.obtain(0, time, action, properties.length, properties,
				coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
	}

	/** Two fingers at distance 2 r either side of (160, 200), at the given angle on screen. */
	private void twoFingers(int action, float r, double degrees) {
		// The fingers sit at (160 ± dx, 200 ± dy); at 0 degrees and r 100 that is (60, 200) and
		// (260, 200).
		float dx = (float) (r * Math.cos(Math.toRadians(degrees)));
		float dy = (float) (r * Math.sin(Math.toRadians(degrees)));
		touch(action, 160 - dx, 200 - dy, 160 + dx, 200 + dy);
	}

	private float[] matrix() {
		float[] values = new float[9];
		Matrix matrix = resize.imageView.getImageMatrix();
		matrix.getValues(values);
		return values;
	}

	@Test
	public void twoFingersMovingApartGrowTheScale() {
		// Pointer 0 goes down at (60, 200), where the second-finger event puts it too, so it does
		// not jump.
		touch(MotionEvent.ACTION_DOWN, 60, 200);
		twoFingers(SECOND_DOWN, 100, 0);
		for (int step = 1; step <= 10; step++) {
			twoFingers(MotionEvent.ACTION_MOVE, 100 + 10 * step, 0);
		}
		// The fingers end 400 px apart after starting 200 px apart, a doubling; the check asks for
		// more than 1.5 times the 0.8 start scale.
		assertTrue(matrix()[Matrix.MSCALE_X] > 0.8f * 1.5f);
	}

	@Test
	public void twoFingersTurningClockwiseRotateThePhotoClockwiseAcrossTheSeam() {
		touch(MotionEvent.ACTION_DOWN, 250, 200);
		twoFingers(SECOND_DOWN, 90, 170);
		// Going from 170 to 200 degrees passes 180, where the angle of the finger vector flips
		// from +π to −π, so each delta must wrap.
		for (int degrees = 175; degrees <= 200; degrees += 5) {
			twoFingers(MotionEvent.ACTION_MOVE, 90, degrees);
			float[] m = matrix();
			// The matrix rotation is atan2 of skew-y over scale-x; with y pointing down on screen,
			// a growing angle is a clockwise turn.
			assertEquals(degrees - 170, Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X])), 0.5);
			// about the centre of the photo, which stays where it was shown
			float[] centre = {50, 50};
			resize.imageView.getImageMatrix().mapPoints(centre);
			// The photo's centre (50, 50) at scale 0.8 is shown at (40, 40) and stays there.
			assertEquals(40, centre[0], 0.01);
			assertEquals(40, centre[1], 0.01);
		}
		// lifting a finger and putting it down elsewhere starts a new measure
		twoFingers(SECOND_UP, 90, 200);
		twoFingers(SECOND_DOWN, 90, 0);
		twoFingers(MotionEvent.ACTION_MOVE, 90, 10);
		float[] m = matrix();
		// The move from 0 to 10 adds 10 degrees to the 30 already turned, giving 40, not a jump
		// across the 200 degrees between lift and put-down.
		assertEquals(40, Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X])), 0.5);
	}

	@Test
	public void oneFingerDragMovesThePhoto() {
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_MOVE, 115, 125);
		touch(MotionEvent.ACTION_MOVE, 130, 150);
		touch(MotionEvent.ACTION_UP, 130, 150);
		// Two moves of (15, 25) add up to a (30, 50) translation.
		assertEquals(30, matrix()[Matrix.MTRANS_X], 0.01);
		assertEquals(50, matrix()[Matrix.MTRANS_Y], 0.01);
	}
}
