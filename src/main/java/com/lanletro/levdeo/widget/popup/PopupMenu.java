/*
 * Popup list menu shown below an anchor view. Items are added or cleared while a dirty flag
 * records changes, and show rebuilds the list adapter only when that flag is set, then places the
 * window. The adapter and click listener read this menu's items, context and listener fields
 * directly.
 */
package com.lanletro.levdeo.widget.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanletro.levdeo.R;

import java.util.ArrayList;

public class PopupMenu extends PopupWindow {
    Context context;
    ArrayList<MenuItem> items;
    private int screenWidth;
    private int screenHeight;
    protected final int margin = 10;
    private Rect anchorRect = new Rect();
    private final int[] anchorLocation = new int[2];
    private int gravity = 0;
    PopupMenuListener listener;
    /**
     * Set by addItem and clearItems, reset by refreshList; it makes show rebuild the adapter.
     */
    private boolean dirty;

    private ListView listView;

    public PopupMenu(Context c, int width, int height) {
        context = c;
        items = new ArrayList<MenuItem>();

        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);

        setWidth(width);
        setHeight(height);

        // A background drawable is set so outside touches can dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(LayoutInflater.from(context).inflate(R.layout.title_popup, null));

        initListView();
    }

    private void initListView() {
        listView = (ListView) getContentView().findViewById(R.id.title_list);
        listView.setOnItemClickListener(new PopupMenuItemClickListener(this));
    }

    private void refreshList() {
        dirty = false;
        listView.setAdapter(new PopupMenuAdapter(this));
    }

    public void clearItems() {
        // Clearing an empty list leaves the flag alone, so no rebuild follows.
        if (!items.isEmpty()) {
            items.clear();
            dirty = true;
        }
    }

    public void show(View anchor) {
        anchor.getLocationOnScreen(anchorLocation);
        anchorRect.set(
        		anchorLocation[0], 
        		anchorLocation[1], 
        		anchorLocation[0] + anchor.getWidth(),
                anchorLocation[1] + anchor.getHeight()
                );

        if (dirty) {
            refreshList();
        }
       
        // Half the popup width is taken before subtracting: screen width 1080 and popup width 400
        // give x = 1080-10-200 = 870, with y at the anchor's bottom edge.
        showAtLocation(anchor, gravity, screenWidth - margin - getWidth()
                / 2, anchorRect.bottom);
    }

    public void addItem(MenuItem item) {
        // Null items are ignored; duplicates are kept.
        if (item != null) {
            items.add(item);
            dirty = true;
        }
    }

    public void setListener(PopupMenuListener l) {
        this.listener = l;
    }

}
