/*
 * Callback receiving the chosen menu item and its list index.
 */
package com.lanletro.levdeo.widget.popup;

public interface PopupMenuListener {
    void onItemSelected(MenuItem item, int index);
}
