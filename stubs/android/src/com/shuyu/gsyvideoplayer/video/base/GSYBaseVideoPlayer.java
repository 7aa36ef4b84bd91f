package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (with its GSYVideoView/GSYVideoControlView
 * parts): a player view over layout video_layout_standard that plays one url through
 * GSYVideoManager's MediaPlayer. States: normal, preparing, playing, paused, complete, error; the
 * start button plays, pauses and resumes; the seek bar seeks; full screen is a copy of this view
 * (made with the (Context, Boolean) constructor) added over the activity's content.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    /**
     * This stub never enters the buffering state, as it sets no info listener on the MediaPlayer;
     * the real player switches to it while the stream buffers.
     */
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    /** Tag of the full-screen copy in the activity's content view. */
    public static final String FULLSCREEN_TAG = "gsy_full_screen_player";

    protected int mCurrentState = -1;
    protected String mUrl;
    protected String mTitle;
    protected long mSeekOnStart = -1;
    protected float mSpeed = 1;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected boolean mIfCurrentIsFullscreen;
    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected boolean mNeedLockFull, mLockCurScreen, mIsTouchWiget = true, mRotateViewAuto = true, mLockLand,
            mNeedShowWifiTip = true, mShowFullAnimation = true, mAutoFullWithSize, mShowPauseCover = true;

    protected View mStartButton;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected TextView mTitleTextView, mCurrentTimeTextView, mTotalTimeTextView;
    protected ViewGroup mTopContainer, mBottomContainer, mTextureViewContainer;
    protected View mLoadingProgressBar;
    protected TextureView mTextureView;

    /** In the full-screen copy: the view it was made from; and the window flags to restore. */
    private GSYBaseVideoPlayer mSmallPlayer;
    private int mSavedSystemUi;
    private boolean mSavedFullscreenFlag;

    private final Handler mProgressHandler = new Handler(Looper.getMainLooper());
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                setProgressAndTime(getCurrentPositionWhenPlaying(), getDuration());
            }
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                mProgressHandler.postDelayed(this, 300);
            }
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        initInflate(context);
        mStartButton = findViewById(R.id.start);
        mBackButton = findViewById(R.id.back);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mLockScreen = findViewById(R.id.lock_screen);
        mProgressBar = findViewById(R.id.progress);
        mBottomProgressBar = findViewById(R.id.bottom_progressbar);
        mTitleTextView = findViewById(R.id.title);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mTextureViewContainer = findViewById(R.id.surface_container);
        mLoadingProgressBar = findViewById(R.id.loading);

        mStartButton.setOnClickListener(v -> clickStartIcon());
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                clearFullscreenLayout();
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        });
        mBackButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                clearFullscreenLayout();
            }
        });
        mLockScreen.setOnClickListener(v -> {
            mLockCurScreen = !mLockCurScreen;
            mLockScreen.setImageLevel(mLockCurScreen ? 1 : 0);
            mTopContainer.setVisibility(mLockCurScreen ? GONE : VISIBLE);
            mBottomContainer.setVisibility(mLockCurScreen ? GONE : VISIBLE);
            if (mLockClickListener != null) {
                mLockClickListener.onClick(v, mLockCurScreen);
            }
        });
        mLockScreen.setVisibility(mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                    seekTo(seekBar.getProgress() * getDuration() / 100);
                    callBack(mIfCurrentIsFullscreen ? 9 : 8);
                }
            }
        });
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                getGSYVideoManager().setSurface(new Surface(surface));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        mTextureViewContainer.addView(mTextureView, new FrameLayout.LayoutParams(-1, -1));
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public int getLayoutId() {
        return R.layout.video_layout_standard;
    }

    protected void initInflate(Context context) {
        View.inflate(context, getLayoutId(), this);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, null, title);
    }

    /** cachePath is ignored (no cache here); headers are added to the ones put before. */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        // cacheWithPlay is ignored too in this stub, unlike the real player, which plays through a
        // local cache when it is true.
        mUrl = url;
        mTitle = title;
        if (mapHeadData != null) {
            mMapHeadData.putAll(mapHeadData);
        }
        mTitleTextView.setText(title);
        if (mCurrentState != CURRENT_STATE_NORMAL) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
        // Always true here; the real setUp can return false and refuse the url.
        return true;
    }

    public void startPlayLogic() {
        GSYVideoManager manager = getGSYVideoManager();
        GSYBaseVideoPlayer other = manager.listener();
        manager.setListener(this);
        if (other != null && other != this) {
            other.setStateAndUi(CURRENT_STATE_NORMAL);
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        callBack(0);
        manager.prepare(getContext(), mUrl, mMapHeadData);
    }

    /** From GSYVideoManager: the source is ready; plays from mSeekOnStart at the chosen speed. */
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        GSYVideoManager manager = getGSYVideoManager();
        manager.start();
        manager.setSpeed(mSpeed);
        if (mSeekOnStart > 0) {
            manager.seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        setStateAndUi(CURRENT_STATE_PLAYING);
        callBack(1);
    }

    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        setProgressAndTime(getDuration(), getDuration());
        callBack(10);
    }

    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        callBack(19);
    }

    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            callBack(mIfCurrentIsFullscreen ? 5 : 4);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
            callBack(mIfCurrentIsFullscreen ? 7 : 6);
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            callBack(mCurrentState == CURRENT_STATE_ERROR ? 3 : 2);
            startPlayLogic();
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING && isCurrentMediaListener()) {
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) {
            getGSYVideoManager().start();
            getGSYVideoManager().setSpeed(mSpeed);
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void onVideoReset() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void release() {
        if (isCurrentMediaListener()) {
            getGSYVideoManager().releaseMediaPlayer();
            getGSYVideoManager().setListener(null);
        }
        mProgressHandler.removeCallbacks(mProgressTask);
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    public void seekTo(long position) {
        if (isCurrentMediaListener()) {
            getGSYVideoManager().seekTo(position);
            setProgressAndTime(position, getDuration());
        }
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if ((state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR) && isCurrentMediaListener()) {
            getGSYVideoManager().releaseMediaPlayer();
        }
        if (state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PREPAREING) {
            setProgressAndTime(0, 0);
        }
        mProgressHandler.removeCallbacks(mProgressTask);
        if (state == CURRENT_STATE_PLAYING) {
            mProgressHandler.post(mProgressTask);
        }
        mLoadingProgressBar.setVisibility(state == CURRENT_STATE_PREPAREING ? VISIBLE : GONE);
        mStartButton.setVisibility(state == CURRENT_STATE_PREPAREING ? INVISIBLE : VISIBLE);
        updateStartImage();
    }

    protected void updateStartImage() {
        mStartButton.setSelected(mCurrentState == CURRENT_STATE_PLAYING);
    }

    private void setProgressAndTime(long position, long duration) {
        int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
        mProgressBar.setProgress(progress);
        mBottomProgressBar.setProgress(progress);
        mCurrentTimeTextView.setText(CommonUtil.stringForTime(position));
        mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
    }

    /** Applies GSYVideoType's show type: 0 keeps the video's shape, any other fills the player. */
    protected void changeTextureViewShowType() {
        // Here every type but the default fills the player; the real player fits the picture to
        // 16:9, 4:3 or 18:9 for those types.
        int size = GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_DEFAULT ? -2 : -1;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, android.view.Gravity.CENTER);
        mTextureView.setLayoutParams(params);
    }

    /**
     * The screen is never turned here and no animation runs; the real method also rotates to
     * landscape through its own OrientationUtils when rotate-view-auto is set.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.getActivityNestWrapper(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View old = content.findViewWithTag(FULLSCREEN_TAG);
        if (old != null) {
            content.removeView(old);
        }
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.setTag(FULLSCREEN_TAG);
        full.mSmallPlayer = this;
        cloneParams(this, full);
        full.mSavedSystemUi = activity.getWindow().getDecorView().getSystemUiVisibility();
        full.mSavedFullscreenFlag = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ActionBar bar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (actionBar && bar != null) {
            bar.hide();
        }
        content.addView(full, new FrameLayout.LayoutParams(-1, -1));
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setListener(full);
        }
        full.setStateAndUi(mCurrentState);
        full.setProgressAndTime(getCurrentPositionWhenPlaying(), getDuration());
        full.callBack(12);
        return full;
    }

    /** In the full-screen copy: removes it and hands playback back to the view it was made from. */
    public void clearFullscreenLayout() {
        Activity activity = CommonUtil.getActivityNestWrapper(getContext());
        ((ViewGroup) getParent()).removeView(this);
        mProgressHandler.removeCallbacks(mProgressTask);
        View decor = activity.getWindow().getDecorView();
        decor.setOnSystemUiVisibilityChangeListener(null);
        decor.setSystemUiVisibility(mSavedSystemUi);
        if (!mSavedFullscreenFlag) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            ((AppCompatActivity) activity).getSupportActionBar().show();
        }
        GSYBaseVideoPlayer small = mSmallPlayer;
        if (small != null) {
            cloneParams(this, small);
            if (isCurrentMediaListener()) {
                getGSYVideoManager().setListener(small);
            }
            small.setStateAndUi(mCurrentState);
            small.setProgressAndTime(small.getCurrentPositionWhenPlaying(), small.getDuration());
        }
        callBack(13);
    }

    /** Copies what playback needs from one view to the other (full screen and back). */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mSpeed = from.mSpeed;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mMapHeadData = from.mMapHeadData;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mLockClickListener = from.mLockClickListener;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mTitleTextView.setText(from.mTitle);
        to.mLockScreen.setVisibility(to.mIfCurrentIsFullscreen && to.mNeedLockFull ? VISIBLE : GONE);
    }

    /** Landscape opens the full-screen copy, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && getCurrentPlayer() == this) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else {
            GSYVideoManager.backFromWindowFull(activity);
        }
    }

    /** The full-screen copy while it is shown, else this view. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        Activity activity = CommonUtil.getActivityNestWrapper(getContext());
        View full = activity == null ? null : activity.getWindow().getDecorView().findViewWithTag(FULLSCREEN_TAG);
        return full instanceof GSYBaseVideoPlayer && ((GSYBaseVideoPlayer) full).mSmallPlayer == this
                ? (GSYBaseVideoPlayer) full : this;
    }

    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() == this;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /** Calls the callback's method by its place in VideoAllCallBack (0 onStartPrepared ... 22). */
    protected void callBack(int event) {
        VideoAllCallBack c = mVideoAllCallBack;
        if (c == null) {
            return;
        }
        // Only the events listed fire in this stub: onComplete and the small-window, touch-seek,
        // start-thumb and blank-click callbacks never do, while the real player calls them.
        switch (event) {
            case 0: c.onStartPrepared(mUrl, mTitle, this); break;
            case 1: c.onPrepared(mUrl, mTitle, this); break;
            case 2: c.onClickStartIcon(mUrl, mTitle, this); break;
            case 3: c.onClickStartError(mUrl, mTitle, this); break;
            case 4: c.onClickStop(mUrl, mTitle, this); break;
            case 5: c.onClickStopFullscreen(mUrl, mTitle, this); break;
            case 6: c.onClickResume(mUrl, mTitle, this); break;
            case 7: c.onClickResumeFullscreen(mUrl, mTitle, this); break;
            case 8: c.onClickSeekbar(mUrl, mTitle, this); break;
            case 9: c.onClickSeekbarFullscreen(mUrl, mTitle, this); break;
            case 10: c.onAutoComplete(mUrl, mTitle, this); break;
            case 12: c.onEnterFullscreen(mUrl, mTitle, this); break;
            case 13: c.onQuitFullscreen(mUrl, mTitle, this); break;
            case 19: c.onPlayError(mUrl, mTitle, this); break;
            default: break;
        }
    }

    public float getSpeed() { return mSpeed; }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setSpeed(speed);
        }
    }

    public String getNetSpeedText() { return getGSYVideoManager().getNetSpeedText(); }

    public int getCurrentState() { return mCurrentState; }

    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    public long getCurrentPositionWhenPlaying() {
        boolean active = mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE;
        return active && isCurrentMediaListener() ? getGSYVideoManager().getCurrentPosition() : 0;
    }

    public long getDuration() { return isCurrentMediaListener() ? getGSYVideoManager().getDuration() : 0; }

    public boolean isIfCurrentIsFullscreen() { return mIfCurrentIsFullscreen; }

    public TextView getTitleTextView() { return mTitleTextView; }

    public ImageView getBackButton() { return mBackButton; }

    public ImageView getFullscreenButton() { return mFullscreenButton; }

    public View getStartButton() { return mStartButton; }

    public void setVideoAllCallBack(VideoAllCallBack callBack) { mVideoAllCallBack = callBack; }

    public void setSeekOnStart(long seekOnStart) { mSeekOnStart = seekOnStart; }

    public void setNeedLockFull(boolean needLockFull) { mNeedLockFull = needLockFull; }

    public void setLockClickListener(LockClickListener listener) { mLockClickListener = listener; }

    /** Kept for callers; this stand-in has no touch gestures, wifi prompt, animation or pause cover. */
    public void setIsTouchWiget(boolean isTouchWiget) { mIsTouchWiget = isTouchWiget; }

    /**
     * mRotateViewAuto, mLockLand and mAutoFullWithSize are only stored here and never read, while
     * the real player uses them to decide how full screen turns the screen.
     */
    public void setRotateViewAuto(boolean rotateViewAuto) { mRotateViewAuto = rotateViewAuto; }

    public void setLockLand(boolean lockLand) { mLockLand = lockLand; }

    public void setNeedShowWifiTip(boolean needShowWifiTip) { mNeedShowWifiTip = needShowWifiTip; }

    public void setShowFullAnimation(boolean showFullAnimation) { mShowFullAnimation = showFullAnimation; }

    public void setAutoFullWithSize(boolean autoFullWithSize) { mAutoFullWithSize = autoFullWithSize; }

    public void setShowPauseCover(boolean showPauseCover) { mShowPauseCover = showPauseCover; }

    public boolean isShowPauseCover() { return mShowPauseCover; }
}
