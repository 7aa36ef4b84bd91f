package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/** Stand-in for GSYVideoPlayer's LockClickListener: told when the full-screen lock button locks or unlocks. */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
