/*
 * Shows the photo held in StaticBitmap and lets the user pinch to scale it, twist to rotate it and
 * drag to move it. Three gesture detectors feed listeners that update shared fields for scale,
 * rotation and focus point. onTouch passes each event to all three and then rebuilds the image
 * matrix from those fields. The cut button snapshots the whole layout, stores a mutable copy and
 * the layout size back in StaticBitmap, and starts FunnyImage. Going back recycles the held
 * bitmap, and ads are set up on create and shown on back.
 */
package com.telvovel.funnyfacemaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ResizeImage extends Activity implements View.OnTouchListener{

	public ImageView imageView; 
	Bitmap resizedImg;
	RelativeLayout main; 
	private RelativeLayout message; 
	private Button close; 
	private TextView textView; 
	private float photoScaleFactor = .8f;
	private ScaleGestureDetector cutImageScaleDetector;
	private RotateGestureDetector cutImageRotateDetector;
	private MoveGestureDetector cutImageMoveDetector;

	private Matrix cutImageMatrix = new Matrix();
	/**
	 * Starting scale, kept between 0.1 and 10 by CutScaleListener and used both for drawing and
	 * for the rotation pivot.
	 */
	private float cutImageScaleFactor = .8f;
	/**
	 * Rotation accumulated over all rotate gestures, in degrees.
	 */
	private float cutImageRotationDegrees = 0.f;
	/**
	 * Where the centre of the scaled photo sits in view coordinates; for a 1000x800 bitmap at 0.8
	 * it starts at (400, 320), which makes the first translation zero.
	 */
	private float cutImageFocusX = 0.f;
	private float cutImageFocusY = 0.f;
	/**
	 * Bitmap size is read once in onCreate, so the pivot always refers to the photo first shown.
	 */
	private int cutImageHeight = 0;
	private int cutImageWidth = 0;
	private int mImageHeight;
	private int mImageWidth;
	int mScreenHeight;
	int mScreenWidth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resize);
		
		AllAds.getInstance().initialiseVserv(this);
		AllAds.getInstance().showVserv(this);
		AllAds.getInstance().initialiseMediation(this);
		AllAds.getInstance().initialiseAdmob(this);
		 
		main=(RelativeLayout) findViewById(R.id.image_layout);
		message=(RelativeLayout) findViewById(R.id.message);
		imageView = (ImageView)findViewById(R.id.cp_img);
		close=(Button) findViewById(R.id.close);
		textView=(TextView) findViewById(R.id.textMessage);
		
		// StaticBitmap must hold a bitmap on entry, or the width read below throws.
		imageView.setImageBitmap(StaticBitmap.getInstance().getBitmap());
		// Rotation pivots at the centre of the photo, and the focus starts there.
		cutImageWidth = StaticBitmap.getInstance().getBitmap().getWidth();
		cutImageHeight = StaticBitmap.getInstance().getBitmap().getHeight();
		cutImageFocusX = (cutImageWidth * cutImageScaleFactor) / 2.f;
		cutImageFocusY = (cutImageHeight * cutImageScaleFactor) / 2.f;
		// Only the scale is applied at first, which matches what onTouch builds with zero rotation
		// and the focus at the centre.
		cutImageMatrix.postScale(cutImageScaleFactor, cutImageScaleFactor);
		imageView.setImageMatrix(cutImageMatrix);
        // Create our ScaleGestureDetector
		cutImageScaleDetector = new ScaleGestureDetector(this, new CutScaleListener());
		cutImageRotateDetector = new RotateGestureDetector(this, new CutRotateListener());
		cutImageMoveDetector = new MoveGestureDetector(this, new CutMoveListener());
		imageView.setOnTouchListener(this); 

	}
	
	/**
	 * Hides the text, button and overlay together; clicks from any other view id are ignored.
	 */
	public void onCloseButton(View v) {
		int id = v.getId();
		if (id == R.id.close) {
			textView.setVisibility(View.GONE); 
			close.setVisibility(View.GONE); 
			message.setVisibility(View.GONE); 
		}
	}
	
	@Override
	public void onBackPressed() {
		if (StaticBitmap.getInstance().getBitmap() != null) {
			// The image view lets go of the photo first, so that no redraw uses it recycled.
			imageView.setImageBitmap(null);
			StaticBitmap.getInstance().getBitmap().recycle();
		}
		System.gc();

		// Ads are shown before super finishes the activity.
		AllAds.getInstance().showAdmob();
		AllAds.getInstance().showVserv(this);
		super.onBackPressed();

	} 

	@Override
	public boolean onTouch(View view, MotionEvent ev) {
        // Only the photo view is handled; returning true for it keeps the rest of the gesture's
        // events coming to this listener.
        int viewId = view.getId();
        boolean touchHandled = false;
        if (viewId == R.id.cp_img) {
    		// Let the ScaleGestureDetector inspect all events.
    		cutImageScaleDetector.onTouchEvent(ev);
    		// Every detector sees every event, so one two-finger gesture can scale, rotate and
    		// move at the same time.
    		cutImageRotateDetector.onTouchEvent(ev);
    		cutImageMoveDetector.onTouchEvent(ev);

    		// Update the matrix with the specified parameters
    		float px = (cutImageWidth * cutImageScaleFactor) / 2.f;
    		float py = (cutImageHeight * cutImageScaleFactor) / 2.f;

    		// The matrix is rebuilt from the stored values each time: scale about the origin,
    		// rotate about the scaled centre, then shift that centre onto the focus. With scale 1,
    		// a 400x200 photo and focus (300,150), px=200 and py=100, so the shift is (100,50) and
    		// the centre lands on (300,150).
    		cutImageMatrix.reset();
    		cutImageMatrix.postScale(cutImageScaleFactor, cutImageScaleFactor);
    		cutImageMatrix.postRotate(cutImageRotationDegrees, px, py);
    		cutImageMatrix.postTranslate(cutImageFocusX - px, cutImageFocusY - py);

    		// Update the image display
    		((ImageView) view).setImageMatrix(cutImageMatrix);
    		touchHandled = true;
        } else {
            touchHandled = false;
        }
        return touchHandled;
        
    }
	
	//onclick cut photo button
	public void onCutPhotoButton(View v) { 
		// The layout size goes with the snapshot so the next screen knows the area it was taken
		// from.
		mScreenHeight = main.getHeight(); 
		mScreenWidth = main.getWidth();
		// The drawing cache renders the layout as shown, including the transformed photo, so the
		// snapshot is what the user sees.
		main.setDrawingCacheEnabled(true);
		resizedImg = Bitmap.createBitmap(main.getDrawingCache());
		// A mutable ARGB_8888 copy replaces the bitmap in StaticBitmap, so the next screen can
		// draw on it.
		StaticBitmap.getInstance().setBitmap(resizedImg.copy(Bitmap.Config.ARGB_8888, true));
		StaticBitmap.imageViewHeight = mScreenHeight; 
		StaticBitmap.imageViewWidth = mScreenWidth;
		// The cache is switched off only after the copy has been made from it.
		main.setDrawingCacheEnabled(false);
		Intent gotoNxt=new Intent(this,FunnyImage.class);
		startActivity(gotoNxt);

	}

	// Listener called when the scale gesture detector receives scaling
	// instructions
	private class CutScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// Each event's factor multiplies the running scale, so the scale builds up over the
			// gesture; 8 times 1.5 gives 12, which the clamp below cuts to 10.
			cutImageScaleFactor *= detector.getScaleFactor();

			// Don't let the object get too small or too large.
			cutImageScaleFactor = Math.max(
					0.1f,
					Math.min(cutImageScaleFactor, 10.0f));

			return true;
		}
	}

	// Listener called when the rotate gesture detector receives rotate
	// instructions
	private class CutRotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {
		@Override
		public boolean onRotate(RotateGestureDetector detector) {
			// The detector's delta is subtracted, so the stored angle turns the opposite way to
			// the sign of that delta.
			cutImageRotationDegrees -= detector.getRotationDegreesDelta();

			return true;
		}
	}

	// Listener called when the move gesture detector receives move
	// instructions
	private class CutMoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
		@Override
		public boolean onMove(MoveGestureDetector detector) {
			// The focus delta is the change since the last event; adding it makes the photo follow
			// the fingers.
			PointF d = detector.getFocusDelta();

			cutImageFocusX += d.x;

			cutImageFocusY += d.y;

			return true;
		}
	}

}
