/*
 * A list-based GSY video player view that adds DLNA casting, a playback speed picker, a
 * more-options popup, a network speed readout and a stall check to the base player. initInflate
 * binds the layout's views and wires their clicks; a device picked in a casting popup goes to the
 * screening callback. startCasting swaps the video layout for the casting layout and, in state 1,
 * starts transportHandler polling the device every netSpeedInterval. The poll updates the remote
 * seek bar and play icon and calls exitScreening when the device stops, drops out or reaches the
 * end; exitScreening saves the remote position in screenProgress and may post a
 * ScreeningExitEvent. Four main-looper handlers run the repeating or delayed work, and
 * clearHandlers or releaseHandlers stops them together.
 */
package com.evdalin.baselib.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.android.cast.dlna.dmc.DLNACastManager;
import com.evdalin.baselib.R;
import com.evdalin.baselib.widget.dialog.MorePopupView;
import com.evdalin.baselib.widget.dialog.PortraitScreeningPopView;
import com.evdalin.baselib.widget.dialog.ScreeningPopupView;
import com.evdalin.baselib.widget.dialog.SeedPopupView;
import com.evdalin.net.bean.VideoPlayBean;
import com.evdalin.net.entity.VideoEntity;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moe.codeest.enviews.ENPlayView;

import model.VideoItem;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.support.model.TransportState;

import event.CastStartEvent;
import event.FavoriteEvent;
import event.NextEpisodeEvent;
import event.ScreeningExitEvent;

import app.drawable.ShapeUtils;

/**
 * Implements LiveEvent so that initInflate can post this instance on the LiveEventBus channel
 * keyed by this class.
 */
public class JinCaiVideoPlayer extends ListGSYVideoPlayer implements LiveEvent {

    public RelativeLayout bottomRelativeLayout;
    public View screeningButton;
    public View floatingWindowButton;
    public View fullscreenButton;
    public SeekBar screenSeekBar;
    public View quitScreenButton;
    public TextView screenTitleText;
    public ImageView backScreenImage;
    public LinearLayout screenTopLayout;
    public ImageView horizontalBgImage;
    public ImageView verticalBgImage;
    public ImageView playImage;
    public TextView indexText;
    public TextView seedText;
    public ImageView backImage;
    /**
     * Static, so it is shared by every instance; initInflate reads it, so a player inflated later
     * starts at the last speed chosen with setPlaybackSpeed.
     */
    public static float playSpeed = 1;
    public RelativeLayout videoLayout;
    public RelativeLayout screenLayout;
    public ImageView screenPlayImage;
    public ImageView screenNextImage;
    public TextView screenEpisodeText;
    public View moreButton;
    public ImageView screenFullImage;
    public View nextButton;
    public TextView screenIndexText;
    public TextView seedLocalText;
    public TextView screenDeviceText;
    public View episodeButton;
    public Device castDevice;
    public View playFailureLayout;
    public View bgLayout;
    /**
     * Mirrors the remote device's state as the transport poll last reported it or as
     * startCastingInternal set it; onPlayPauseClick reads it to choose between pause and play on
     * the device.
     */
    public boolean playing;
    public ImageView backErrorImage;
    public View loadingLayout;
    public ImageView backgroundImage;
    public ScreeningPopupView.Callback screeningCallback;
    public View bottomLayout;
    /**
     * -1 means not casting, 0 casting just begun, 1 casting running with polling, 2 casting ended.
     * 3 (remote reached the end), 4 (unexpected end) and 5 (user quit) are set just before
     * exitScreening, which posts a ScreeningExitEvent only for these three.
     */
    public int screenState = -1;//投屏状态
    /**
     * Milliseconds. It is set from the local progress when casting begins in state 0, and from the
     * remote seek bar (seconds times 1000) when casting ends.
     */
    public long screenProgress = 0;
    public VideoPlayBean videoPlayBean;
    public VideoEntity videoEntity;
    public List playlist;
    public TextView netSpeedText;
    /**
     * Period in milliseconds of the transport poll; the net speed readout uses twice this, 1000 ms
     * at the default.
     */
    public long netSpeedInterval = 500L;
    public View resolutionButton;

    public Handler resumeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This handler re-sends itself every 100 ms and keeps calling onVideoResume until the
            // state becomes playing.
            if (mCurrentState != CURRENT_STATE_PLAYING) {
                onVideoResume();
                sendEmptyMessageDelayed(0, 100);
            }
        }
    };

    /**
     * Resumes at once when paused, then starts resumeHandler's retry loop so the resume repeats
     * until the base player reports playing; if the player is already playing, the one message
     * does nothing.
     */
    public void resumeProgressUpdate() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        }
        if (resumeHandler == null) {
            resumeHandler = new Handler(Looper.getMainLooper());
        }
        resumeHandler.sendEmptyMessage(0);
    }

    public int getScreenState() {
        return screenState;
    }

    public void setScreenState(int screenState) {
        this.screenState = screenState;
    }

    /**
     * Polls the cast device while casting: each message requests transport and position info,
     * whose callbacks update the remote controls, then queues the next poll netSpeedInterval
     * later. Each poll is a plain new Message(), whose what is 0, which is why removeMessages(0)
     * cancels the chain.
     */
    public Handler transportHandler = new Handler(Looper.getMainLooper()) {

        // Counts consecutive STOPPED reports; any other state resets it. So only ten in a row,
        // about five seconds at 500 ms per poll, end the cast as state 4.
        private int stoppedCount;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (DLNACastManager.getInstance().isCasting(castDevice)) {
                /*connect and success*/
                DLNACastManager.getInstance().getTransportInfo(castDevice, (transportInfo, upnpResponse) -> {
                    if (transportInfo == null) {
                        return;
                    }
                    if (transportInfo.getCurrentTransportState() == TransportState.PAUSED_PLAYBACK || transportInfo.getCurrentTransportState() == TransportState.PAUSED_RECORDING) {
                        /*paused*/
                        updatePlayIcon(false);
                    }
                    if (transportInfo.getCurrentTransportState() == TransportState.PLAYING) {
                        updatePlayIcon(true);
                    }
                    if (transportInfo.getCurrentTransportState() == TransportState.STOPPED) {
                        stoppedCount++;
                        if (stoppedCount == 10) {
                            if (isScreening()) {
                                screenState = 4;
                                exitScreening();
                            }
                        }
                    } else {
                        stoppedCount = 0;
                    }
                });
                DLNACastManager.getInstance().getPositionInfo(castDevice, (positionInfo, upnpResponse) -> {
                    if (positionInfo == null) {
                        return;
                    }
                    // Duration and elapsed time arrive as H:MM:SS strings; the seek bar works in
                    // whole seconds.
                    if (positionInfo.getTrackDuration() != null) {
                        int duration = parseTimeToSeconds(positionInfo.getTrackDuration());
                        int relTime = parseTimeToSeconds(positionInfo.getRelTime());
                        if (duration > 0) {
                            screenSeekBar.setMax(duration);
                            screenSeekBar.setProgress(relTime);
                            // Treats the track as finished within one second of its end, e.g.
                            // duration 2700 with relTime 2699 or 2700. relTime > 0 keeps a report
                            // at position 0 from counting, and only track 1 is considered.
                            if ((relTime + 1 == duration || relTime == duration) && relTime > 0
                                    && positionInfo.getTrack().getValue() == 1L) {
                                screenState = 3;
                                exitScreening();
                            }
                        }
                    }
                });
                // Reschedules only while casting; the else branch ends the chain without queuing
                // another poll.
                this.sendMessageDelayed(new Message(), netSpeedInterval);
            } else {
                /*connect error and show tip*/
                screenState = 4;
                // The device no longer counts as casting, so the cast ends as an unexpected stop,
                // and the counter is cleared for the next cast.
                stoppedCount = 0;
                exitScreening();
            }
        }
    };

    public JinCaiVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public JinCaiVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JinCaiVideoPlayer(Context context) {
        super(context);
    }

    /**
     * Cancels pending work on all four handlers but keeps the objects, so polling, the net speed
     * readout and the stall check can be started again later.
     */
    public void clearHandlers() {
        if (transportHandler != null) {
            transportHandler.removeMessages(0);
        }
        if (progressHandler != null) {
            progressHandler.removeCallbacks(progressRunnable);
        }
        if (netSpeedHandler != null) {
            netSpeedHandler.removeMessages(0);
        }
        if (resumeHandler != null) {
            resumeHandler.removeMessages(0);
        }
    }

    /**
     * Resumes through the start button's click path, unlike resumeProgressUpdate, which calls
     * onVideoResume directly; it does nothing in any state but paused.
     */
    public void resumeIfPaused() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mStartButton.callOnClick();
        }
    }

    /**
     * Cancels and drops all four handlers. Afterwards updateStartImage, startNetSpeedUpdate and
     * resumeProgressUpdate create new handlers on demand, while transportHandler stays null.
     */
    public void releaseHandlers() {
        clearHandlers();
        transportHandler = null;
        progressHandler = null;
        netSpeedHandler = null;
        resumeHandler = null;
    }

    // parses "H:MM:SS" into seconds
    public final int parseTimeToSeconds(String time) {
        String[] split = time.split(":");
        int hour = Integer.parseInt(split[0]);
        int minute = Integer.parseInt(split[1]);
        int second = (int) Double.parseDouble(split[2]);
        // "1:02:03" (or "1:02:03.500") gives 3600 + 120 + 3 = 3723. A string with fewer than three
        // fields or a non-numeric field throws.
        return 60 * 60 * hour + 60 * minute + second;
    }

    /**
     * Leaves casting mode: it stops the poll, shows the video layout again, keeps the remote
     * position and returns screenState to -1. States -1 and 0 to 2 only restore the layout; 3, 4
     * and 5 also post the exit event, and 4 shows a toast first.
     */
    public void exitScreening() {
        boolean screenEndFlag = false;
        transportHandler.removeMessages(0);
        screenLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.VISIBLE);
        switch (screenState) {
            case -1:
                screenEndFlag = false;
                break;
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                /*播放结束*/
                screenEndFlag = true;
                break;
            case 4:
                /*意外结束*/
                ToastUtils.showShort("投屏意外结束啦!!");
                screenEndFlag = true;
                break;
            case 5:
                screenEndFlag = true;
                break;
        }
        // The seek bar holds seconds, so 95 becomes 95000 ms; this runs for every state and before
        // the reset to -1.
        setScreenProgress(screenSeekBar.getProgress() * 1000L);
        screenState = -1;
        if (screenEndFlag) {
            LiveEventBus.get(ScreeningExitEvent.class).post(new ScreeningExitEvent());
        }
    }

    /**
     * The base player calls this to inflate the layout. Every view used later is looked up here,
     * so each of these ids must exist in the layout or the setOnClickListener and setText calls
     * below fail.
     */
    @Override
    public void initInflate(Context context) {
        super.initInflate(context);
        screeningButton = this.findViewById(R.id.view_screening);
        floatingWindowButton = this.findViewById(R.id.view_floating_window);
        bottomRelativeLayout = this.findViewById(R.id.rl_bottom);
        fullscreenButton = this.findViewById(R.id.fullscreen);
        bottomLayout = this.findViewById(R.id.ll_bottom);
        nextButton = this.findViewById(R.id.view_next);
        moreButton = this.findViewById(R.id.view_more);
        seedText = this.findViewById(R.id.tv_seed);
        episodeButton = this.findViewById(R.id.tv_episode);
        resolutionButton = this.findViewById(R.id.tv_resolution_ratio);
        videoLayout = this.findViewById(R.id.rl_video);
        screenLayout = this.findViewById(R.id.rl_screen);
        quitScreenButton = this.findViewById(R.id.tv_quit_screen);
        screenTitleText = this.findViewById(R.id.tv_screen_title);
        backScreenImage = this.findViewById(R.id.iv_back_screen);
        screenLayout.setOnClickListener(JinCaiVideoPlayer::onScreenClick);
        backErrorImage = this.findViewById(R.id.back_error);
        backErrorImage.setOnClickListener(this::onErrorBackClick);
        screenSeekBar = this.findViewById(R.id.screen_seek_bar);
        netSpeedText = this.findViewById(R.id.tv_loading_title);
        screenPlayImage = this.findViewById(R.id.screen_view_play);
        screenNextImage = this.findViewById(R.id.screen_view_next);
        screenEpisodeText = this.findViewById(R.id.tv_screen_episode);
        screenFullImage = this.findViewById(R.id.screen_full);
        screenTopLayout = this.findViewById(R.id.ll_screen_top);
        screenDeviceText = this.findViewById(R.id.tv_screen_device);
        horizontalBgImage = this.findViewById(R.id.bg_h);
        verticalBgImage = this.findViewById(R.id.bg_v);
        playImage = this.findViewById(R.id.iv_play);
        backgroundImage = this.findViewById(R.id.iv_bg);
        bgLayout = this.findViewById(R.id.rl_bg);
        playFailureLayout = this.findViewById(R.id.rl_play_failure);
        indexText = this.findViewById(R.id.tv_index);
        screenIndexText = this.findViewById(R.id.tv_screen_index);
        seedLocalText = this.findViewById(R.id.tv_seed_local);
        seedLocalText.setOnClickListener(this::onSeedLocalClick);
        loadingLayout = this.findViewById(R.id.rl_player_loading);
        // Applies the shared speed to this player and both speed labels; the initial 1f shows as
        // 1.0X.
        setSpeed(playSpeed);

        quitScreenButton.setBackground(ShapeUtils.roundRectDrawable(Color.parseColor("#FB8C00"), 45));
        screeningButton.setOnClickListener(view -> showScreeningPopup(context, view));

        seedText.setOnClickListener(view -> {
            showSeedPopup(context, view);
        });
        seedText.setText(playSpeed + "X");
        seedLocalText.setText(playSpeed + "X");

        // Quitting tells the device manager to stop, then ends the cast as state 5 so that a
        // ScreeningExitEvent is posted.
        quitScreenButton.setOnClickListener(view -> {
            showNormalLayout(view);
            DLNACastManager.getInstance().stop();
            screenState = 5;
            exitScreening();
        });
        resolutionButton.setOnClickListener(JinCaiVideoPlayer::onResolutionClick);
        moreButton.setOnClickListener(view -> showMorePopup(context, view));

        backScreenImage.setOnClickListener(view -> {
            onScreenBackClick(view);
        });

        screenSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the remote device. The poll's own setProgress calls pass
                // fromUser false, so they cause no seek loop. Progress is in seconds, e.g. 90
                // seeks to 90000 ms.
                if (fromUser) {
                    DLNACastManager.getInstance().seekTo(progress * 1000L);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Sends play or pause to the device according to the last known remote state; playing is
        // not flipped here, so the icon changes only when a later poll reports the new state.
        screenPlayImage.setOnClickListener(this::onPlayPauseClick);

        screenNextImage.setOnClickListener(JinCaiVideoPlayer::onNextEventClick);

        // The normal next button clicks screenNextImage, so both routes post the same
        // NextEpisodeEvent.
        nextButton.setOnClickListener(this::onScreenNextClick);
        // The casting layout's fullscreen icon triggers the base player's own fullscreen button.
        screenFullImage.setOnClickListener(this::onFullscreenClick);
        LiveEventBus.get(JinCaiVideoPlayer.class).post(this);
        // This is registered forever, so the observer has to remove itself. Every initInflate call
        // registers it again. initInflate runs inside the super constructor, before this class's
        // fields are set, so the observer is registered once the constructor has finished.
        new Handler(Looper.getMainLooper()).post(() -> LiveEventBus.get(CastStartEvent.class).observeForever(castStartObserver));
    }

    /**
     * Fires once: the first CastStartEvent presses the back button, and the observer then
     * unregisters itself.
     */
    public Observer castStartObserver = new Observer<CastStartEvent>() {
        @Override
        public void onChanged(CastStartEvent castStartEvent) {
            mBackButton.callOnClick();
            LiveEventBus.get(CastStartEvent.class).removeObserver(this);
        }
    };

    public static void onFavoriteClick(View view) {
        LiveEventBus.get(FavoriteEvent.class).post(new FavoriteEvent());
    }

    public static void onResolutionClick(View view) {

    }

    public static void onNextEventClick(View view) {
        LiveEventBus.get(NextEpisodeEvent.class).post(new NextEpisodeEvent());
    }

    /**
     * Decides from the remote flag, not from the local player's state.
     */
    private void onPlayPauseClick(View view) {
        if (playing) {
            DLNACastManager.getInstance().pause();
        } else {
            DLNACastManager.getInstance().play();
        }
    }

    private void onScreenBackClick(View view) {
        mBackButton.callOnClick();
    }

    private void onFullscreenClick(View view) {
        mFullscreenButton.callOnClick();
    }

    /**
     * The local speed label opens the same speed popup as seedText by clicking it.
     */
    private void onSeedLocalClick(View view) {
        seedText.callOnClick();
    }

    private void onErrorBackClick(View view) {
        mBackButton.callOnClick();
    }

    public static void onScreenClick(View view) {

    }

    private void onScreenNextClick(View view) {
        screenNextImage.callOnClick();
    }

    /**
     * Shows a popup anchored to this player that slides in from the right. The status bar is kept
     * only in portrait, and the popup is destroyed when it is dismissed, including by a touch
     * outside it.
     */
    public void showPopup(BasePopupView view) {
        boolean showStatusBar = !ScreenUtils.isLandscape();
        new XPopup.Builder(getContext()).hasShadowBg(false).atView(this).hasStatusBar(showStatusBar).isDestroyOnDismiss(true).popupAnimation(PopupAnimation.TranslateAlphaFromRight).dismissOnTouchOutside(true).asCustom(view).show();
    }

    private void showSeedPopup(Context context, View view) {
        // The popup gets the current speed to mark as selected and calls setPlaybackSpeed with the
        // one picked.
        showPopup(new SeedPopupView(context, getSpeed(), this::setPlaybackSpeed));
    }

    /**
     * Updates both labels (1.5 shows as 1.5X), applies the speed to this player and stores it in
     * the static playSpeed, so players inflated later start with it.
     */
    private void setPlaybackSpeed(float speed) {
        seedText.setText(speed + "X");
        seedLocalText.setText(speed + "X");
        setSpeed(speed);
        playSpeed = speed;
    }

    /**
     * Both popups forward the chosen device to the same callback, which must be set with
     * setScreeningCallback before a device is picked.
     */
    private void onDeviceSelected(Device<?, ?, ?> device) {
        screeningCallback.onDeviceSelected(device);
    }

    private void onPortraitDeviceSelected(Device<?, ?, ?> device) {
        screeningCallback.onDeviceSelected(device);
    }

    private void showMorePopup(Context context, View view) {
        showPopup(new MorePopupView(context, new MorePopupView.Callback() {
            @Override
            public void onVideoSourceClick() {
                ToastUtils.showShort("切换视频源");
            }

            @Override
            public void onDownload() {
                ToastUtils.showShort("下载");
            }

            // setShowType changes a static setting of the library, so the scaling is global;
            // changeTextureViewShowType then redraws this player with it.
            @Override
            public void setVideoSize(MorePopupView.VideoSize size) {
                switch (size) {
                    case AUTO:
                        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                        break;
                    case TILE:
                        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_18_9);
                        break;
                    case DRAW:
                        GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);
                        break;
                }
                changeTextureViewShowType();
            }

            @Override
            public void onCollect() {
                ToastUtils.showShort("收藏");
            }
        }));
    }

    private void showNormalLayout(View view) {
        videoLayout.setVisibility(View.VISIBLE);
        screenLayout.setVisibility(View.GONE);
    }

    // keeps the activity in sticky immersive full screen whenever the system UI visibility changes
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base call creates the fullscreen player; the flags below go on the decor view of the
        // activity that hosts the context.
        GSYBaseVideoPlayer fullPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        Activity activity = CommonUtil.getActivityNestWrapper(context);
        View.OnSystemUiVisibilityChangeListener immersive = visibility ->
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(immersive);
        // Calling the listener once applies the flags immediately instead of waiting for the first
        // visibility change.
        immersive.onSystemUiVisibilityChange(0);
        return fullPlayer;
    }

    private void showScreeningPopup(Context context, View view) {
        // Portrait and landscape use different popup views but route the device to the same
        // callback.
        if (ScreenUtils.isPortrait()) {
            showPopup(new PortraitScreeningPopView(context, this::onPortraitDeviceSelected));
        } else {
            showPopup(new ScreeningPopupView(context, this::onDeviceSelected));
        }
    }

    /**
     * True for every state but -1, including states 3 to 5 during the short span before
     * exitScreening resets them.
     */
    public boolean isScreening() {
        return screenState != -1;
    }

    public void startCasting(int state, Device<?, ?, ?> device) {
        startCastingInternal(state, device, true);
    }

    /**
     * Takes the casting state from another player and rebuilds the casting UI here with the given
     * device.
     */
    public void castFrom(JinCaiVideoPlayer source, Device<?, ?, ?> device) {
        screenState = source.screenState;
        startCastingInternal(screenState, device, false);
    }

    /**
     * Records the device, switches to the casting layout and stores the state before acting on it,
     * so that exitScreening in state 2 sees 2. Any value outside 0 to 2 only swaps the layouts.
     */
    public void startCastingInternal(int screenState, Device<?, ?, ?> device, boolean fromStart) {
        castDevice = device;
        screenLayout.setVisibility(View.VISIBLE);
        videoLayout.setVisibility(View.GONE);
        this.screenState = screenState;
        switch (screenState) {
            // The local progress bar is a percentage, so the start position is duration/100 times
            // the percent, e.g. 600000 ms at 25 gives 6000 * 25 = 150000 ms; the integer division
            // drops up to 99 ms. Local playback is then paused if playing, otherwise reset. device
            // must be non-null here.
            case 0:
                /*投屏刚刚开始*/
                screenProgress = (getDuration() / 100) * mProgressBar.getProgress();
                if (mCurrentState == CURRENT_STATE_PLAYING) {//播放中则暂停
                    onVideoPause();
                } else {
                    onVideoReset();
                }
                screenDeviceText.setText(device.getDetails().getFriendlyName());
                break;
            case 1:
                /*投屏已经开始*/
                updatePlayIcon(true);
                // Treats the device as already playing, so the icon shows pause; the first poll
                // follows after netSpeedInterval.
                transportHandler.sendMessageDelayed(new Message(), netSpeedInterval);
                if (device != null) {
                    screenDeviceText.setText(device.getDetails().getFriendlyName());
                }

                break;
            case 2:
                /*投屏已经结束*/
                exitScreening();
                break;
        }
    }

    /**
     * Sets the remote play flag; the pause icon shows while playing, the play icon otherwise.
     */
    public void updatePlayIcon(boolean on) {
        playing = on;
        if (on) {
            screenPlayImage.setImageResource(R.drawable.video_click_pause_selector);
        } else {
            screenPlayImage.setImageResource(R.drawable.video_click_play_selector);
        }
    }

    /**
     * Keeps the episode index on the normal and casting layouts in step.
     */
    public void setIndexText(String index) {
        indexText.setText(index);
        screenIndexText.setText(index);
    }

    @Override
    public boolean setUp(List viewList, boolean cacheWithPlay, int defaultRes) {
        // Delegates with no cache file and an empty header map.
        return setUp(viewList, cacheWithPlay, defaultRes, null, new HashMap());
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        LogUtils.i("mms", "player-->startPlayLogic:" + mSeekOnStart);
        // Every start restarts the net speed readout, which keeps refreshing until clearHandlers
        // or releaseHandlers.
        startNetSpeedUpdate();
    }

    /**
     * Reuses the existing handler after clearing its queue, so only one refresh chain runs; if it
     * was released, an equivalent handler is created. Each refresh shows getNetSpeedText, or 0kb/s
     * when that is empty, and repeats after netSpeedInterval * 2.
     */
    public void startNetSpeedUpdate() {
        if (netSpeedHandler != null) {
            netSpeedHandler.removeMessages(0);
            netSpeedHandler.sendMessage(new Message());
        } else {
            netSpeedHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    String result = getNetSpeedText();
                    if (result.isEmpty()) {
                        result = "0kb/s";
                    }
                    netSpeedText.setText(result);
                    this.sendMessageDelayed(new Message(), netSpeedInterval * 2);
                }
            };
            netSpeedHandler.sendMessage(new Message());
        }
    }

    /**
     * Ends casting without a state check.
     */
    public void resetScreenState() {
        // Unlike exitScreening, this keeps screenProgress and posts no event.
        screenState = -1;
        transportHandler.removeMessages(0);
        videoLayout.setVisibility(View.VISIBLE);
        screenLayout.setVisibility(View.GONE);
    }

    /**
     * The cast is unchecked, so this throws when the start button is an ENPlayView or any other
     * non-ImageView.
     */
    public ImageView getStartIv() {
        return ((ImageView) mStartButton);
    }

    public Handler progressHandler = new Handler(Looper.getMainLooper());
    /**
     * -1 means no baseline; updateStartImage sets it from the current position each time it sees
     * the playing state.
     */
    public long lastProgress = -1;
    // if playback has not advanced since the last check while playing, toggle the start button twice to recover
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // A stall needs a baseline, the same position 500 ms later and the playing state: a
            // baseline of 12000 that is still 12000 counts, 12040 does not. The runnable never
            // reposts itself, so the next check waits for the next playing update.
            if (lastProgress >= 0 && lastProgress == getCurrentProgress() && mCurrentState == CURRENT_STATE_PLAYING) {
                mStartButton.callOnClick();
                mStartButton.callOnClick();
                lastProgress = -1;
                progressHandler.removeCallbacks(this);
                LogUtils.i("Rowan2023", "修复时所在状态:" + mCurrentState);
            }
        }
    };

    /**
     * Initial refresh handler; startNetSpeedUpdate starts it and clearHandlers stops it.
     */
    public Handler netSpeedHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = getNetSpeedText();
            if (result.isEmpty()) {
                result = "0kb/s";
            }
            netSpeedText.setText(result);
            this.sendMessageDelayed(new Message(), netSpeedInterval * 2);
        }
    };

    /**
     * An ENPlayView start button animates over 500 ms and shows pause for every non-playing state,
     * errors included; an ImageView button gets a separate error icon and also arms the stall
     * check.
     */
    @Override
    public void updateStartImage() {
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            enPlayView.setDuration(500);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                enPlayView.play();
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                enPlayView.pause();
            } else {
                enPlayView.pause();
            }
        } else if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_click_pause_selector);
                // Baseline for progressRunnable, checked 500 ms later; any earlier pending check
                // is cancelled first, so only one is queued.
                lastProgress = getCurrentProgress();
                if (progressHandler != null) {
                    progressHandler.removeCallbacks(progressRunnable);
                    progressHandler.postDelayed(progressRunnable, 500);
                } else {
                    progressHandler = new Handler(Looper.getMainLooper());
                    progressHandler.postDelayed(progressRunnable, 500);
                }
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
            } else {
                imageView.setImageResource(R.drawable.video_click_play_selector);
            }
        }
    }

    /**
     * True when playing, paused or preparing; any other state returns false.
     */
    public boolean isActiveState() {
        return mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE || mCurrentState == CURRENT_STATE_PREPAREING;
    }

    /**
     * Position in milliseconds from the shared video manager, not from this view's progress bar.
     */
    public long getCurrentProgress() {
        return getGSYVideoManager().getCurrentPosition();
    }

    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Resets only the visible bar; the playback position is unchanged.
     */
    public void resetProgress() {
        mProgressBar.setProgress(0);
    }

    public void setVideoEntity(VideoEntity videoEntity) {
        this.videoEntity = videoEntity;
    }

    public VideoEntity getVideoEntity() {
        return videoEntity;
    }


    public void setVideoPlayBean(VideoPlayBean videoPlayBean) {
        this.videoPlayBean = videoPlayBean;
    }

    public VideoPlayBean getVideoPlayBean() {
        return videoPlayBean;
    }

    @Override
    public boolean setUp(List viewList, boolean cacheWithPlay, int defaultRes, File videoCacheInputStream, Map mapHeadData, boolean autoPlay) {
        // The list must hold VideoItem entries and defaultRes must index one, or the cast or get
        // throws before the base setup runs. That item's title becomes the casting layout's title.
        VideoItem item = (VideoItem) viewList.get(defaultRes);
        screenTitleText.setText(item.getTitle());
        return super.setUp(viewList, cacheWithPlay, defaultRes, videoCacheInputStream, mapHeadData, autoPlay);
    }

    public Device<?, ?, ?> getDevice() {
        return castDevice;
    }

    public void setDevice(Device<?, ?, ?> device) {
        this.castDevice = device;
    }

    public long getScreenProgress() {
        return screenProgress;
    }

    public void setScreenProgress(long screenProgress) {
        this.screenProgress = screenProgress;
    }


    public void setScreeningCallback(ScreeningPopupView.Callback callback) {
        screeningCallback = callback;
    }

    /**
     * Adds an entry to the header map held by the base player.
     */
    public void putHeader(String key, String value) {
        mMapHeadData.put(key, value);
    }

    @Override
    @SuppressLint("DiscouragedPrivateApi")
    public void setStateAndUi(int state) {
        // The failure layout is shown on the error state only; this method never hides it.
        super.setStateAndUi(state);
        if (state == CURRENT_STATE_ERROR) {
            playFailureLayout.setVisibility(View.VISIBLE);
        }
    }

}
