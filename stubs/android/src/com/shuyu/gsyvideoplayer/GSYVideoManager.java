package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager: the one android.media.MediaPlayer all player
 * views share, and the view (listener) that gets its events. Full screen hands the listener to the
 * full-screen copy and back.
 */
public class GSYVideoManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    private static GSYVideoManager sInstance;

    /**
     * This stub always plays with android.media.MediaPlayer and has no cache, while the real
     * manager defaults to an IJK player kernel and can cache while playing.
     */
    private MediaPlayer mMediaPlayer;
    private boolean mPrepared;
    private GSYBaseVideoPlayer mListener;
    private Surface mSurface;
    private long mLastRxBytes = -1;
    private long mLastRxTime;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** Leaves the full-screen copy in the context's activity, if one is shown; true if it did. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.getActivityNestWrapper(context);
        if (activity == null) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View full = content == null ? null : content.findViewWithTag(GSYBaseVideoPlayer.FULLSCREEN_TAG);
        if (full instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) full).clearFullscreenLayout();
            return true;
        }
        return false;
    }

    /**
     * The listener is typed as the player view here; the real manager holds a
     * GSYMediaPlayerListener interface.
     */
    public GSYBaseVideoPlayer listener() { return mListener; }

    public void setListener(GSYBaseVideoPlayer listener) { mListener = listener; }

    /** The player view's picture. */
    public void setSurface(Surface surface) {
        mSurface = surface;
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }

    /** Opens url (a path or a stream) in a new MediaPlayer; the listener hears onPrepared or onError. */
    public void prepare(Context context, String url, Map<String, String> headers) {
        releaseMediaPlayer();
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        if (mSurface != null) {
            player.setSurface(mSurface);
        }
        try {
            if (headers != null && !headers.isEmpty()) {
                player.setDataSource(context, Uri.parse(url), headers);
            } else {
                player.setDataSource(url);
            }
            player.prepareAsync();
        } catch (Exception e) {
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != mMediaPlayer) {
            return;
        }
        mPrepared = true;
        if (mListener != null) {
            mListener.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp == mMediaPlayer && mListener != null) {
            mListener.onAutoCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp == mMediaPlayer && mListener != null) {
            mListener.onError(what, extra);
        }
        return true;
    }

    public void start() {
        if (mPrepared) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        if (mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void seekTo(long position) {
        if (mPrepared) {
            mMediaPlayer.seekTo((int) position);
        }
    }

    /** Speed applies only while playing: on a paused MediaPlayer, new playback params would start it. */
    public void setSpeed(float speed) {
        if (mPrepared && mMediaPlayer.isPlaying()) {
            try {
                mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            } catch (RuntimeException ignored) {
                // a source that cannot change speed keeps 1x
            }
        }
    }

    public boolean isPlaying() { return mPrepared && mMediaPlayer.isPlaying(); }

    public long getCurrentPosition() { return mPrepared ? mMediaPlayer.getCurrentPosition() : 0; }

    public long getDuration() { return mPrepared ? mMediaPlayer.getDuration() : 0; }

    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
    }

    /** Download speed of the whole device since the last call, e.g. "120 KB/s"; "" when unknown. */
    public String getNetSpeedText() {
        long bytes = TrafficStats.getTotalRxBytes();
        long now = SystemClock.elapsedRealtime();
        String text = "";
        if (bytes >= 0 && mLastRxBytes >= 0 && now > mLastRxTime) {
            text = (bytes - mLastRxBytes) * 1000 / (now - mLastRxTime) / 1024 + " KB/s";
        }
        mLastRxBytes = bytes;
        mLastRxTime = now;
        return text;
    }
}
