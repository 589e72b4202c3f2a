/*
 * Draws a white, anti-aliased 3-pixel oval outline filling the view, on top of whatever the base
 * View draws.
 */
package com.lanletro.levdeo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class Circle extends View {

	public Circle(Context context,AttributeSet attrs) {
		super(context,attrs);
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
		Paint paint = new Paint();	   
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(3);
		paint.setStyle(Paint.Style.STROKE);
		
		// Insetting by the stroke width keeps the centred stroke inside the bounds; a 100x100 view
		// gets the oval (3,3)-(97,97).
		Rect rc = new Rect(3,3
		,this.getMeasuredWidth()-3,this.getMeasuredHeight()-3);
		RectF rcF = new RectF(rc);
		canvas.drawOval(rcF, paint);
	}

}
