/*
 * Opens the main activity's voice dialog on any click, whichever view was clicked.
 */
package com.lanletro.levdeo;

import android.view.View;

class MainClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.startVoiceDialog();
    }

}
