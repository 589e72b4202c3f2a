/*
 * Dismisses the menu on a row click, then, if a listener is set, passes it the item at that
 * position and the position.
 */
package com.lanletro.levdeo.widget.popup;

import android.view.View;
import android.widget.AdapterView;

class PopupMenuItemClickListener implements AdapterView.OnItemClickListener {
	private final PopupMenu menu;

	PopupMenuItemClickListener(PopupMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		menu.dismiss();
		if (menu.listener != null) {
			menu.listener.onItemSelected(menu.items.get(pos), pos);
		}
	}
}
