package com.telvovel.funnyfacemaker;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Follows the focus of the fingers on screen (their mean point) and reports how far it moves.
 */
public class MoveGestureDetector {

	public static class SimpleOnMoveGestureListener {
		public boolean onMove(MoveGestureDetector detector) {
			return false;
		}
	}

	private final SimpleOnMoveGestureListener listener;
	private PointF focus;
	private final PointF focusDelta = new PointF();

	public MoveGestureDetector(Context context, SimpleOnMoveGestureListener listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// A finger lifted changes the focus: the next move starts a new measure.
		if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_CANCEL) {
			focus = null;
			return true;
		}
		PointF current = new PointF();
		for (int i = 0; i < event.getPointerCount(); i++) {
			current.offset(event.getX(i) / event.getPointerCount(), event.getY(i) / event.getPointerCount());
		}
		if (action == MotionEvent.ACTION_MOVE && focus != null) {
			focusDelta.set(current.x - focus.x, current.y - focus.y);
			listener.onMove(this);
		}
		focus = current;
		return true;
	}

	/** How far the focus moved since the last event. */
	public PointF getFocusDelta() {
		return focusDelta;
	}
}
