/*
 * Composite row that puts labels around a MySeekBar and shows an offset value in the bar's bubble.
 * The constructor reads texts, unit, start value and maximum from XML attributes, inflates the
 * layout into itself and registers itself as the bar's listener, so each progress change rewrites
 * the bubble text. getCurProgress and setCurProgress translate between the bar's 0-based progress
 * and the shown value.
 */
package com.lanletro.levdeo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanletro.levdeo.R;

public class CustomerSeekBarViewGroup extends LinearLayout implements SeekBar.OnSeekBarChangeListener{

	private TextView leftLabel,minLabel,maxLabel;
	private MySeekBar seekBar;
	private String suffix;
	private int max;//seek bar最大值
	/**
	 * Added to progress for display: with startValue 10 and max 100 the shown range is 10 to 110.
	 */
	private int offset;//added to the seek bar progress
	
	public CustomerSeekBarViewGroup(Context context,AttributeSet attrs) {
		super(context,attrs);

		TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.CustomerSeekBarViewGroup);
		
		String leftText = array.getString(R.styleable.CustomerSeekBarViewGroup_leftText);
		String leftMinText = array.getString(R.styleable.CustomerSeekBarViewGroup_minText);		
		String rightMaxText = array.getString(R.styleable.CustomerSeekBarViewGroup_maxText);
		suffix = array.getString(R.styleable.CustomerSeekBarViewGroup_unit);
		offset = array.getInt(R.styleable.CustomerSeekBarViewGroup_startValue,0);
		max = array.getInt(R.styleable.CustomerSeekBarViewGroup_max,100);
		
		array.recycle();
		
		// Inflating with this as root attaches the layout's children here, so the findViewById
		// calls below resolve.
		View.inflate(context, R.layout.customer_seek_bar_view_group,this);
		
		leftLabel = (TextView)findViewById(R.id.left_tv);
		minLabel = (TextView)findViewById(R.id.min_tv);
		maxLabel = (TextView)findViewById(R.id.max_tv);

		seekBar = (MySeekBar)findViewById(R.id.seekbar);

				
		// Without a leftText attribute the label is GONE and takes no space in the row.
		if(leftText == null){

			leftLabel.setVisibility(View.GONE);
		}
		else {
			leftLabel.setText(leftText);
		}
		
		minLabel.setText(leftMinText);
		
		maxLabel.setText(rightMaxText);
		
		seekBar.setMax(max);
		
		seekBar.setOnSeekBarChangeListener(this);
	}

	public int getCurProgress(){
		
		return seekBar.getProgress()+offset;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// No unit attribute gives a bare number; otherwise the unit is appended, e.g. progress 5,
		// offset 10 and unit "%" show "15%".
		if(suffix == null){
			this.seekBar.setSeekBarText(String.valueOf(progress+offset));
		}
		else {
			this.seekBar.setSeekBarText(String.valueOf(progress+offset)+suffix);

		}		
	}

	public void setCurProgress(int progress){
		
		// Undoes the offset: with offset 10, setCurProgress(30) sets the bar to 20; SeekBar clamps
		// values outside 0..max.
		seekBar.setProgress(progress-offset);
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	
	
}
