/*
 * Turns the menu's items into centred, single-line white TextView rows with the icon on the left,
 * reusing recycled rows when given.
 */
package com.lanletro.levdeo.widget.popup;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanletro.levdeo.R;

class PopupMenuAdapter extends BaseAdapter {
	private final PopupMenu menu;

	PopupMenuAdapter(PopupMenu menu) {
		this.menu = menu;
	}

	@Override
	public int getCount() {
		return menu.items.size();
	}

	@Override
	public Object getItem(int position) {
		return menu.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as item IDs.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		// Styling is applied only to new rows; recycled ones keep it, so only text and icon are
		// rebound below.
		if (convertView == null) {
			tv = new TextView(menu.context);
			tv.setTextColor(menu.context.getResources().getColor(
					android.R.color.white));
			// The pixel size is passed with COMPLEX_UNIT_PX so it is not scaled again.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, menu.context
					.getResources()
					.getDimensionPixelOffset(R.dimen.ListTextSize));
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, 10, 0, 10);
			tv.setSingleLine(true);
		} else {
			tv = (TextView) convertView;
		}

		MenuItem item = menu.items.get(position);
		tv.setText(item.getTitle());
		tv.setCompoundDrawablePadding(10);
		tv.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
		return tv;
	}
}
