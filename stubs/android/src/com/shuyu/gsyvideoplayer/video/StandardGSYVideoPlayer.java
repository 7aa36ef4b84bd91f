package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import moe.codeest.enviews.ENPlayView;

/** Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: the base player whose start button may be an ENPlayView. */
public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ENPlayView) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                ((ENPlayView) mStartButton).play();
            } else {
                ((ENPlayView) mStartButton).pause();
            }
        } else {
            super.updateStartImage();
        }
    }
}
