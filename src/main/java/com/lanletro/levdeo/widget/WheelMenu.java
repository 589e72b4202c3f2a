package com.lanletro.levdeo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

/**
 * 类似iPod转盘的控件
 * 
 */
public class WheelMenu extends ImageView {
	
	/**
	 * listen when wheel position changed
	 */
	WheelChangeListener wheelChangeListener;
	/**
	 * wheel bitmap
	 */
	private Bitmap wheelBitmap;
	/**
	 * Scaled copies fit the shorter side of the view and are made once in onSizeChanged.
	 */
	private Bitmap scaledWheelBitmap;
	/**
	 * bitmap that not highlight
	 */
	private Bitmap notHighlightBitmap;
	private Bitmap scaledNotHighlightBitmap;
	/**
	 * matrix for set image
	 */
	private Matrix matrix;
	/**
	 * height of outer disk
	 */
	private int wheelHeight;
	/**
	 * count of divisions
	 */
	int divCount;
	/**
	 * divide angle
	 */
	int divAngle;
	/**
	 * current angle of outer disk
	 */
	double angle;
	/**
	 * context
	 */
	private Context context;
	/**
	 * width of outer disk
	 */
	private int wheelWidth;
	/**
	 * Selected position, initialize 0
	 */
	int selectedPosition;
	
	/**
	 * postion of top division 
	 */
	int topDivIndex;
	/**
	 * snap to the division center when the finger is lifted
	 */
	boolean snapToCenter = true;
	
	/**
	 * constructor
	 */
	public WheelMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Given a (x, y) point relative to the center of the image, find the
	 * quadrant from 1 to 4 going clockwise of the point. This assumes +y goes
	 * down and +x goes right.
	 * 
	 */
	private static int quadrant(double x, double y) {
		// Points on an axis fall into quadrant 1, 2 or 4, never between quadrants.
		if (x >= 0) {
			return y >= 0 ? 1 : 4;
		} else {
			return y >= 0 ? 2 : 3;
		}
	}

	/**
	 * compute current angle, angle range is [0,360]
	 * 
	 */
	final double computeAngle(double x, double y) {
		// current position x
		double xx = x - wheelWidth / 2d;
		// current position y
		double yy = wheelHeight - y - wheelHeight / 2d;
		// current angle for return
		double angle;
		
		switch (quadrant(xx, yy)) {
		// first quadrant
		case 1:
			angle = Math.asin(yy / Math.hypot(xx, yy)) * 180 / Math.PI;
			break;
		// second quadrant
		case 2:
			angle = 180 - Math.asin(yy / Math.hypot(xx, yy)) * 180 / Math.PI;
			break;
		// third quadrant
		case 3:
			angle = 180 + (-1 * Math.asin(yy / Math.hypot(xx, yy)) * 180 / Math.PI);
			break;
		// fourth quadrant
		case 4:
			angle = 360 + Math.asin(yy / Math.hypot(xx, yy)) * 180 / Math.PI;
			break;
			
		default:
			angle = 0;
			break;
		}
		
		return angle;
	}

	/**
	 * Rotate the outer disk by the specified number of degrees
	 * 
	 */
	void rotateWheel(float degrees) {
		// The matrix already holds the centring translation, so the rotation is added after it,
		// about the view centre.
		matrix.postRotate(degrees, wheelWidth / 2, wheelHeight / 2);
		// Any rotation switches to the non-highlighted image.
		setImageBitmap(scaledNotHighlightBitmap);
		setImageMatrix(matrix);
		// Degrees may grow past 360 or below 0 here; the touch listener normalises on finger up.
		angle += degrees;
		
	}

	/**
	 * init
	 */
	private void init(Context context) {
		this.context = context;
		//use matrix scale
		setScaleType(ScaleType.MATRIX);
		//initialize 0
		selectedPosition = 0;
		// Create the matrix that will be used to track rotations to the image.
		// We need to create only once, then reuse to avoid GC expense.
		if (matrix == null) {
			matrix = new Matrix();
		} else {
			matrix.reset();
		}
		// default touch listener
		setOnTouchListener(new WheelTouchListener(this));
	}

	/**
	 * get selected position
	 */
	public int getSelectedPosition() {
		return selectedPosition;
	}

	

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// only first called set
		if(this.wheelHeight == 0 || this.wheelWidth == 0){
			
			this.wheelHeight = h;
			this.wheelWidth = w;
			Log.d("xiar", "wheelHeight="+wheelHeight);
			
			Matrix m = new Matrix();
			// A 400x300 view and a 500x500 bitmap give scale 0.6 and a 300x300 image, then dx 50
			// and dy 0.
			m.postScale(Math.min(this.wheelWidth, this.wheelHeight) / (float) wheelBitmap.getWidth(), Math
					.min(this.wheelWidth, this.wheelHeight)
					/ (float) wheelBitmap.getHeight());
			
			scaledWheelBitmap = Bitmap.createBitmap(wheelBitmap, 0, 0, wheelBitmap.getWidth(),
					wheelBitmap.getHeight(), m, false);
			scaledNotHighlightBitmap = Bitmap.createBitmap(this.notHighlightBitmap, 0, 0,
					this.notHighlightBitmap.getWidth(), this.notHighlightBitmap.getHeight(), m, false);
			
			float dx = wheelWidth / 2 - scaledWheelBitmap.getWidth() / 2;
			float dy = wheelHeight / 2 - scaledWheelBitmap.getHeight() / 2;
			matrix.postTranslate(dx, dy);
			setImageBitmap(scaledWheelBitmap);
			setImageMatrix(matrix);
		}
	}

	/**
	 * set angle on top
	 */
	public void setAlternateTopDiv(int index) {
		// Out of range indexes are ignored, so call this after setDivCount.
		if (index >= 0 && index < divCount) {
			topDivIndex = index;
			selectedPosition = topDivIndex;
		}
	}

	/**
	 * set count of wheel
	 */
	public void setDivCount(int count) {
		// Count must be above 0, or this throws. Integer division: 8 gives 45 and a start angle of
		// -22; 7 gives 51, which covers only 357 degrees.
		divCount = count;
		//initialize 360/count
		divAngle = 360 / divCount;
		angle = (divAngle / 2) * -1;
	}

	/**
	 * set not highlight resource
	 */
	public void setNotHightLightWheelImage(int resID) {
		notHighlightBitmap = BitmapFactory.decodeResource(context.getResources(), resID);
	}

	/**
	 * set snap to center flag,default is true
	 */
	public void setSnapToCenterFlag(boolean snapToCenterFlag) {
		snapToCenter = snapToCenterFlag;
	}

	/**
	 * set wheel change listener
	 */
	public void setWheelChangeListener(WheelChangeListener wheelChangeListener) {
		this.wheelChangeListener = wheelChangeListener;
	}

	/**
	 * set wheel resource
	 */
	public void setWheelImage(int resID) {
		wheelBitmap = BitmapFactory.decodeResource(context.getResources(), resID);
	}

}
