/*
 * Shows a bitmap taken from StaticBitmap as a warpable mesh of 91 × 121 vertices and saves the
 * result as a PNG registered in the gallery. ImageViewEfect builds the mesh into the static VERTSp
 * (current) and ORIGp (rest) arrays, storing each vertex as an x,y pair, and onDraw draws it with
 * drawBitmapMesh. A touch calls warp, which moves vertices near the touch point according to
 * IMAGEMODE; dstFix then pins the edge vertices back to their rest positions. In FREE mode the
 * warps run on the UI thread as the finger moves. In other modes a background thread warps every
 * 80 ms while fxActive is set, and onDestroy interrupts that thread.
 */
package com.telvovel.funnyfacemaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Random;

public class FunnyImage extends Activity {
	/**
	 * Integer mode codes held in IMAGEMODE. warp gives the linear falloff to CLOCKWISE and
	 * COUNTERCLOCKWISE and the Gaussian one to all other modes. SHRINK, RESET and any value
	 * without its own branch take the final pull-toward-touch branch.
	 */
	static class ImageMode{
		public static int FREE = 1;
		public static int GROW = 2;
		public static int SHRINK = 3;
		public static int CLOCKWISE = 4;
		public static int COUNTERCLOCKWISE = 5;
		public static int ERASE = 6;
		public static int RESET = 7;
	}
	
	Button free, eraser, grow, shrink, clockwise, counterclockwise,reset, save, back ;
	/**
	 * Starts at 0 and is set to FREE in onCreate. It is read by both the UI thread and the warp
	 * thread.
	 */
	public int IMAGEMODE = 0; 
	float screenDensity;
	private View imgView; 
	/**
	 * 22022 = 11011 vertices (91 × 121) × 2 coordinates. The arrays are static, so a new
	 * ImageViewEfect overwrites them.
	 */
	public static float[] ORIGp = new float[22022];
	public static float[] VERTSp = new float[22022];
	/**
	 * 66 dp; onCreate rescales it to pixels.
	 */
	public static  int radius = 66; 
	
	LinearLayout imageHolder;
	private boolean editMode;
	Bitmap finalImage = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.funnyimage);
		
		
		
		if (StaticBitmap.getInstance().getBitmap() == null) {
			Log.e("na na na", "null man");
		}
        // The StartApp initialise call must come before showStartApp, which dereferences
        // startAppAd.
        AllAds.getInstance().initialiseStartApp(this);
		
	    AllAds.getInstance().initialiseVserv(this);
		AllAds.getInstance().showVserv(this);
		
		AllAds.getInstance().initialiseMediation(this);
		AllAds.getInstance().initialiseAdmob(this);
        AllAds.getInstance().showStartApp();
        
		imageHolder = (LinearLayout) findViewById(R.id.imageHolder);
		imgView = new ImageViewEfect(getApplicationContext(), StaticBitmap.getInstance().getBitmap());
		imageHolder.addView(imgView, 0);
		screenDensity =  getResources().getDisplayMetrics().density;
		// For example, density 1.5 gives 99 px and density 2 gives 132 px.
		radius = (int) (66 * screenDensity); 
		
		
		save = (Button) findViewById(R.id.save);
		
		IMAGEMODE = ImageMode.FREE;
		
		editMode = true;// for free hand mode;
		
	}

	/**
	 * The bitmap has the view's current size. A view that has not been laid out has zero size, and
	 * createBitmap rejects that.
	 */
	public Bitmap loadBitmapFromView(View v) {
	    Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
	    Canvas c = new Canvas(b);
	    // Lays the view out at the origin so that draw fills the bitmap from 0,0.
	    v.layout(0, 0, v.getWidth(), v.getHeight());
	    v.draw(c);
	    return b;
	}
	
	
	/**
	 * Each id is tested with its own if: eraser selects ERASE, change selects FREE, and save asks
	 * for confirmation.
	 */
	public void onEditButton (View v) 
	{
		if (v.getId() == R.id.eraser) 
		{
			IMAGEMODE = ImageMode.ERASE;
			Crouton.makeText(this, "Eraser active.", Style.CONFIRM).show();
		}
		if (v.getId() == R.id.change) 
		{
			IMAGEMODE = ImageMode.FREE;
			Crouton.makeText(this, "Warp mode active", Style.CONFIRM).show();
		}
		if (v.getId() == R.id.save) 
		{

			
			// Only Yes saves; No and cancelling do nothing.
			new AlertDialog.Builder(FunnyImage.this).setMessage("Do you want to save?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
				saveImageFile();
					
					
				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					
				}
			}).setCancelable(true).create().show();
			
			
			
		}
	}
	
	
	/**
	 * Shows ads first, then captures imageHolder, including the mesh view, into a bitmap and
	 * writes it as PNG into F3DPhotoWarp under external storage.
	 */
	public void saveImageFile ()
	{
		AllAds.getInstance().showVserv(this);
			AllAds.getInstance().showAdmob();
	
		File filepath = Environment.getExternalStorageDirectory();
	    File dir = new File(filepath.getAbsolutePath() + "/F3DPhotoWarp/");
	    dir.mkdirs();
	    Random r = new Random();
	    // For example, draws of 42, 7 and 5 give F3D421000720005.png.
	    String filename = "F3D"+r.nextInt(10000)+"1000"+r.nextInt(60000)+"2000"+r.nextInt(40000)+".png";
	    File croppedImageFile = new File(dir, filename);
	    
	    finalImage = loadBitmapFromView(imageHolder);
	    
	    try
		{
			 if ( finalImage !=  null) {
				 OutputStream outStream = new FileOutputStream(croppedImageFile);
				 // The inner finally closes the stream even if compress throws; the outer catch
				 // then shows the failure message.
				 try {
				 finalImage.setHasAlpha(true);
				 finalImage.compress (Bitmap.CompressFormat.PNG, 100, outStream);
		    
		         outStream.flush();
				 } finally {
		         outStream.close();	
				 }
		         // Frees the pixels once they are written. Setting the field to null stops
		         // onBackPressed from recycling the bitmap a second time.
		         finalImage.recycle();
		         finalImage = null;
		         // Rebuilds the path of croppedImageFile for the MediaStore row.
		         addImageToGallery(filepath.getAbsolutePath()+"/F3DPhotoWarp/"+filename);
		         Crouton.makeText(this, "You can see your image in gallery, now", Style.CONFIRM).show();
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
			Crouton.makeText(this, "Your image could not be saved to the gallery", Style.ALERT).show();
		}
	   
	    
	}
	
	/**
	 * Inserts an external-images row holding the file path, a PNG MIME type and the current time
	 * as DATE_TAKEN.
	 */
	public void addImageToGallery(String filePath) 
	{
		ContentValues values = new ContentValues();
	 
	    values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
	    values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
	    values.put(MediaStore.MediaColumns.DATA, filePath);
	 
	    getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	/**
	 * Shows ads, forwards the back press to StartApp through flag 3, and releases any bitmap still
	 * held before leaving.
	 */
	@Override
	public void onBackPressed() {
		AllAds.getInstance().showAdmob();
		AllAds.getInstance().showVserv(this);
		AllAds.getInstance().showStartApp(3);
		
		if (finalImage !=null) {
			finalImage.recycle();
		   finalImage = null;
		}
		super.onBackPressed();
	}

	/**
	 * The interrupt surfaces in Thread.sleep, whose exception makes run return. An interrupt that
	 * arrives during warp stays pending, so the next sleep throws at once.
	 */
	@Override
	protected void onDestroy() {
		// Ends the view's warp loop.
		((ImageViewEfect) imgView).thread.interrupt();
		super.onDestroy();
	}
	
 
	private class ImageViewEfect extends View {
		/**
		 * Written by onTouchEvent on the UI thread and read by the warp thread.
		 */
		private volatile boolean fxActive;
		/**
		 * Replaced on every FREE-mode ACTION_DOWN before any move uses it.
		 */
		private float mLastWarpX = -9999;
		private float mLastWarpY, x, y;
		private Paint paint = new Paint();
		private final Bitmap mBitmap;
		private Thread thread; 
		private Runnable runnable; 

		public ImageViewEfect(Context context, Bitmap bitmap) {
			super(context);
			setFocusable(true);
			setBackgroundColor(Color.TRANSPARENT);
			mBitmap = bitmap;
			paint.setColor(0xffff0000);
			int index = 0;
			
			// For modes other than FREE, while a finger is down this warps at the last touch point
			// about every 80 ms, until the activity is destroyed. postInvalidate is used because
			// this runs off the UI thread.
			runnable = new Runnable() {
				
				@Override
				public void run() {
					while (true) 
					{
						try 
						{
							// While inactive, the loop still wakes every 80 ms.
							if (fxActive) {
								// warp and onDraw are both synchronized on this view, so the
								// thread's vertex updates never interleave with drawing.
								warp(x, y);
								postInvalidate();
							}
								Thread.sleep(80);	
						} catch (InterruptedException e)
						{
							return;
						}
						
					}
				}
			};
			
			thread = new Thread(runnable);
			thread.start();
			// build the 90 x 120 mesh grid over the bitmap
			float bitmapWidth = mBitmap.getWidth();
			float bitmapHeight = mBitmap.getHeight();
			for (int j = 0; j <= 120; j++) {
				// For example, with height 600, row 60 lies at y = 300.
				float pointY = j * bitmapHeight / 120;
				for (int i = 0; i <= 90; i++) {
					// For example, with width 450, column 45 lies at x = 225.
					float pointX = i * bitmapWidth / 90;
					setXY(VERTSp, index, pointX, pointY);
					setXY(ORIGp, index, pointX, pointY);
					// Vertices are stored row by row: column i of row j is vertex j × 91 + i, at
					// float slots 2(j × 91 + i) and the one after.
					index += 1;
				}
			}
		}

		/**
		 * setXY, sets the X and Y of the point.<br> <b>Params: </b><br>
		 * float[] points, int index, float x, float y<br>
		 */
		private void setXY(float[] points, int index, float x, float y) {
			// Vertex index occupies slots 2 × index (x) and 2 × index + 1 (y).
			points[index * 2 + 0] = x;
			points[index * 2 + 1] = y;
		}

		/**
		 * logically warp, Logic around effect.<br>
		 * <b>Params: </b> <br>float x, float y<br>
		 */
		private synchronized void warp(float x, float y) {
			try {
				// Only the upper bounds are checked, so touches left of or above the bitmap are
				// still processed.
				if (x <= mBitmap.getWidth() && y <= mBitmap.getHeight()) {
					float[] origPoint = ORIGp;
					float[] vertPoint = VERTSp;
					
					for (int i = 0; i < 22022; i += 2) {
						
						
						float vertX = vertPoint[i + 0];
						float vertY = vertPoint[i + 1];
						float dx = x - vertX;
						float dy = y - vertY;
						float distance = (float) Math.sqrt(dx * dx+ dy * dy);
						float strength = 0;
					     
						 if (IMAGEMODE == ImageMode.CLOCKWISE
								|| IMAGEMODE == ImageMode.COUNTERCLOCKWISE) {
								
							
							if (distance < radius) {
								// Equals (r − d) / (72√r). With r = 132 this is about 0.16 rad at
								// the touch point, 0.08 at d = 66, and 0 at the radius.
								strength = (float) (Math.sqrt(radius) - (distance/Math.sqrt(radius)))/72;
								
								if (strength < 0 ) {
									strength =0 ;
									
								}
							} else {
								strength = 0;
							}
							
			
						}else {
							// Gaussian falloff e^(−(2d/r)²) / 10: 0.1 at the touch point, about
							// 0.037 at half the radius, and about 0.0018 at the radius.
							strength = (float) (Math.pow(Math.E, -Math.pow( 2.0* distance/radius, 2)))/10; 
								}
						
						// change the final Point x,y ;
						
						
						if (strength >= 1) {
							// Once strength reaches 1, the vertex snaps onto the touch point, or
							// in ERASE mode back to its rest position.
							vertPoint[i + 0] = x;
							vertPoint[i + 1] = y;
							
							if (IMAGEMODE == ImageMode.ERASE) {
								vertPoint[i + 0] = origPoint[i+0];
								vertPoint[i + 1] = origPoint[i+ 1];
							}
						} else {
							if (IMAGEMODE == ImageMode.GROW) {
								// Pushes the vertex away from the touch point. For example, a
								// vertex 20 px to its right with strength 0.1 ends up 22 px away.
								vertPoint[i + 0] = vertX - dx * strength;
								vertPoint[i + 1] = vertY - dy * strength;
							} else if (IMAGEMODE == ImageMode.COUNTERCLOCKWISE) {
								// Angle from the touch point to the vertex. Rotating by ±strength
								// keeps the vertex at the same distance.
								float angle = (float) Math.atan2(-dy, -dx);
								vertPoint[i + 0] = (float) (x +distance*Math.cos(angle + strength));
								vertPoint[i + 1] = (float) (y +distance*Math.sin(angle + strength));
							} else if (IMAGEMODE == ImageMode.CLOCKWISE) {
								float angle = (float) Math.atan2(-dy, -dx);
								vertPoint[i + 0] = (float) (x +distance*Math.cos(angle - strength));
								vertPoint[i + 1] = (float) (y +distance*Math.sin(angle - strength));
							} else if (IMAGEMODE == ImageMode.ERASE) {
								// Moves the vertex back toward its original position by 20×strength
								// of the gap: 2 at the touch point, ≈0.74 at half the radius.
								vertPoint[i + 0] += 20*(origPoint[i+0] - vertPoint[i + 0]) * strength ;
								vertPoint[i + 1] += 20*(origPoint[i+ 1] - vertPoint[i + 1]) * strength;
							} else if (IMAGEMODE == ImageMode.FREE) {
								
								// The drag is measured from the previous MOVE, because
								// onTouchEvent records the last point after each warp.
								float dragX = x - mLastWarpX;
								float dragY = y - mLastWarpY;
								if (dragY == 0 && dragX == 0) {
									i+=2;
								}else {
									float dragAngle = (float) Math.atan2(dragY, dragX);
									float dragLength = (float) Math.sqrt((dragX*dragX)+ (dragY*dragY));
									// Shifts the vertex along the drag by 5 × drag length ×
									// strength. For example, a 10 px drag at the touch point moves
									// it 5 px.
									vertPoint[i + 0] =(float) (vertX+ 5*dragLength*Math.cos(dragAngle)* strength);
									vertPoint[i + 1] = (float) (vertY + 5* dragLength* Math.sin(dragAngle)* strength);
								}
								
								
							}
							else
							{
								// Pulls the vertex toward the touch point. For example, a vertex
								// 20 px away with strength 0.1 ends up 18 px away.
								vertPoint[i + 0] = vertX + dx * strength;
								vertPoint[i + 1] = vertY + dy * strength;
															}
						}	
					}
					// Runs after every warp so the mesh border stays on the bitmap's edges.
					dstFix();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		/**
		 * Copies original positions back into edge vertices: the 91 of the top and bottom rows and
		 * the first and last of each of the 121 rows. Row i starts at i*182, its last vertex is at
		 * (i+1)*182-2, and 21840 = 120 × 91 × 2 is the start of the last row.
		 */
		public void dstFix() {
			try {
				// The row counter also serves as the column index for the top and bottom rows
				// while it is at most 90.
				for (int i = 0; i <= 120; i++) {
					if (i <= 90) {
						VERTSp[i * 2 + 0] = ORIGp[i * 2 + 0];
						VERTSp[i * 2 + 1] = ORIGp[i * 2 + 1];
						VERTSp[i * 2 + 21840] = ORIGp[i * 2 + 21840];
						VERTSp[i * 2 + 21841] = ORIGp[i * 2 + 21841];
					}

					VERTSp[i * 2 * 91 + 0] = ORIGp[i * 2 * 91 + 0];
					VERTSp[i * 2 * 91 + 1] = ORIGp[i * 2 * 91 + 1];

					VERTSp[(i + 1) * 91 * 2 - 2] = ORIGp[(i + 1) * 91 * 2 - 2];
					VERTSp[(i + 1) * 91 * 2 - 1] = ORIGp[(i + 1) * 91 * 2 - 3];
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		/**
		 * Start drawing event.
		 */
		@Override
		protected synchronized void onDraw(Canvas canvas) {
			// A grid of 90 × 120 cells reads 91 × 121 vertices from VERTSp starting at offset 0,
			// with no colours.
			canvas.drawBitmapMesh(mBitmap, 90, 120, VERTSp, 0, null, 0, null);
		}

		/**
		 * Touch Event listener.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// These fields are also what the warp thread uses for its next warp.
			x = event.getX();
			y = event.getY();
            
			// Outside FREE mode a touch only switches fxActive, and the thread warps at the latest
			// x,y, so holding the finger still keeps warping one spot.
			if (IMAGEMODE != ImageMode.FREE) {
				 	switch (event.getAction()) {
					case MotionEvent.ACTION_MOVE:
						break;
					case MotionEvent.ACTION_UP:
						fxActive = false;
						break;
					case MotionEvent.ACTION_DOWN:
						fxActive = true;
						break;
					 }
			} else {
				switch (event.getAction()) {
				// Warps using the drag since the previous event, then records this point as the
				// new start.
				case MotionEvent.ACTION_MOVE:
					warp(x, y);
					mLastWarpX = x;
					mLastWarpY = y;

					invalidate();
					break;
				case MotionEvent.ACTION_UP:

					// Warps with the drag from the last MOVE to the lift point but does not record
					// it; the next DOWN resets the start point.
					warp(x, y);
					invalidate();
					break;

				case MotionEvent.ACTION_DOWN:
					// Makes the first MOVE's drag start here rather than at the end of an earlier
					// gesture.
					mLastWarpX = x;
					mLastWarpY = y;

					invalidate();
					break;

				default:
					invalidate();
					break;

				}
			}
				// Returning true keeps this view receiving the rest of the gesture.
				return true;
			}

}
}
