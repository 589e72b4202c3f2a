/*
 * SeekBar that shows a popup bubble above its thumb while touched. Touch-down shows the popup,
 * touch-up dismisses it, and every redraw moves and resizes the popup so it follows the thumb. The
 * bubble text is set from outside through setSeekBarText.
 */
package com.lanletro.levdeo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanletro.levdeo.R;

public class MySeekBar extends SeekBar {
	private LayoutInflater inflater;
	private View popupView;
	private TextView popupText;
	private PopupWindow popupWindow;
	
	private int popupTextWidth;
	/**
	 * Reused buffer for the view's window coordinates, refreshed before each use.
	 */
	private int[] location ;

	public MySeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		popupView = inflater.inflate(R.layout.seekbar_pop_layout, null);
		
		popupText = (TextView)popupView.findViewById(R.id.tvPop);
		// The unmeasured view gives no size here; onDraw supplies the measured size through
		// update.
		popupWindow = new PopupWindow(popupView,popupView.getWidth(),popupView.getHeight(), true);
		
		popupTextWidth = context.getResources()
				.getDimensionPixelOffset(R.dimen.dialog_seekbar_pop_text_width);
		
		location = new int[2];
	}
	
	private float computeThumbX(SeekBar seekBar)
	{
		// Maps progress onto the track between the two thumb offsets, then takes off half the text
		// width: width 500, thumb offset 20, max 100, progress 50 and text width 60 give
		// 50*460/100+20-30 = 220.
		return (float)seekBar.getProgress() * (seekBar.getWidth() - seekBar.getThumbOffset() * 2) / seekBar.getMax()
				+ seekBar.getThumbOffset() - popupTextWidth / 2f;
	}
	
	private int measureWidth(View v){
		
		// UNSPECIFIED specs let the popup view report its natural size with no parent limit.
		v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 
	    		MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return v.getMeasuredWidth();		
	}
	
	private int measureHeight(View v){
		
		v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 
	    		MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return v.getMeasuredHeight();
		
	}
	
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);		
		
		getLocationInWindow(location);
		
    	// Centre the bubble on the thumb (computeThumbX already takes off half its width) and
    	// place it directly above the bar.
    	int x = location[0]+getPaddingLeft()+(int)computeThumbX(this);
    	int y = location[1]-measureHeight(popupView);
    	
		if(popupWindow != null){
			try{
				popupWindow.update(x, y, measureWidth(popupView), measureHeight(popupView));
			}
			catch(Exception e){
				
			}
		}
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()){
        case MotionEvent.ACTION_DOWN:   
        	getLocationInWindow(location);
        	
        	popupWindow.showAsDropDown(this, (int)event.getX(), (int)event.getY());
        	break;
        case MotionEvent.ACTION_UP:
        	popupWindow.dismiss();
        	break;
        }
        
        // Passing the event on keeps normal dragging and progress updates working.
        return super.onTouchEvent(event);
    }
	
	public void setSeekBarText(String text){
		popupText.setText(text);
	}
}
