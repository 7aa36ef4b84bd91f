package com.evdalin.baselib.widget;

import android.app.Activity;
import android.view.View;

// keeps the activity in sticky immersive full screen whenever the system UI visibility changes
class JinCaiVideoPlayer$9 implements View.OnSystemUiVisibilityChangeListener {
    /**
     * Must be set before the listener is attached, or the first callback throws.
     */
    public Activity activity;

    @Override
    public void onSystemUiVisibilityChange(int visibility) {

        // Re-applies the same flags whatever visibility value is passed in.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
