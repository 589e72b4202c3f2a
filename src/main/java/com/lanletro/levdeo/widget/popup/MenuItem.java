/*
 * Holds a menu entry's title and the icon drawable loaded from the given resource ID at
 * construction.
 */
package com.lanletro.levdeo.widget.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class MenuItem {
	public CharSequence title;
	public Drawable icon;

	public MenuItem(Context context, CharSequence title, int icon) {
		this.title = title;
		this.icon = context.getResources().getDrawable(icon);
	}

	public CharSequence getTitle() {
		return title;

	}
}
