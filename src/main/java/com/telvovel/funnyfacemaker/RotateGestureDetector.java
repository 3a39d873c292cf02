package com.telvovel.funnyfacemaker;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Measures how far two fingers turn: the signed angle between the previous and the current vector
 * from the first finger to the second.
 */
public class RotateGestureDetector {

	public static class SimpleOnRotateGestureListener {
		public boolean onRotate(RotateGestureDetector detector) {
			return false;
		}
	}

	private final SimpleOnRotateGestureListener listener;
	private Math2DCalculation previous;
	private float rotationDegreesDelta;

	public RotateGestureDetector(Context context, SimpleOnRotateGestureListener listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// A change in the number of fingers starts a new measure, so the picture does not jump.
		if (event.getPointerCount() < 2 || action == MotionEvent.ACTION_POINTER_UP
				|| action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			previous = null;
			return true;
		}
		Math2DCalculation current = new Math2DCalculation(event.getX(1) - event.getX(0),
				event.getY(1) - event.getY(0));
		if (action == MotionEvent.ACTION_MOVE && previous != null) {
			// From the current vector back to the previous one: a clockwise turn on screen is
			// negative.
			rotationDegreesDelta = (float) Math.toDegrees(
					Math2DCalculation.getSignedAngleBetween(current, previous));
			listener.onRotate(this);
		}
		previous = current;
		return true;
	}

	/** Degrees turned since the last event, counterclockwise on screen positive. */
	public float getRotationDegreesDelta() {
		return rotationDegreesDelta;
	}
}
