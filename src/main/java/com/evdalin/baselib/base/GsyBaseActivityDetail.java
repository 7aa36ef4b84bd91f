package com.evdalin.baselib.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationOption;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public abstract class GsyBaseActivityDetail<T extends GSYBaseVideoPlayer> extends AppCompatActivity implements VideoAllCallBack {
    /**
     * 旋转管理对象
     */
    public OrientationUtils orientationUtils;
    /**
     * 是否初始化过(已经调用 onPrepared)
     */
    public boolean videoInitialized;
    /**
     * 为 true 时不把配置变化转交给播放器
     */
    public boolean skipConfigChange;

    /**
     * 创建旋转管理对象并配置全屏按钮的点击监听
     */
    public void setupFullscreen() {
        // getVideoPlayer() must already return the player here. Rotation starts disabled, and onPrepared
        // turns it on only when auto rotate is enabled and landscape is not locked.
        orientationUtils = new OrientationUtils(this, getVideoPlayer(), getOrientationOption());
        orientationUtils.setEnable(false);
        // Without a fullscreen button no listener is set, and fullscreen must then be started by
        // calling enterFullscreen directly.
        if (getVideoPlayer().getFullscreenButton() != null) {
            getVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fullscreen starts first, so onFullscreenStarted runs after the player has
                    // entered fullscreen.
                    enterFullscreen();
                    onFullscreenStarted();
                }
            });
        }
    }

    /**
     * @return the video player
     */
    public abstract GSYBaseVideoPlayer getVideoPlayer();

    /**
     * 是否开启自动旋转
     *
     * @return true to enable auto rotate
     */
    public abstract boolean isAutoRotateEnabled();

    /**
     * 如果有全屏按钮，可以直接在点击中调用
     */
    public void enterFullscreen() {
        // The click rotation is skipped when getIsLand() already returns 1.
        if (orientationUtils.getIsLand() != 1) {
            //直接横屏
            orientationUtils.resolveByClick();
        }
        // The two flags come from isActionBarShown and isStatusBarShown, both true unless
        // overridden.
        getVideoPlayer().startWindowFullscreen(this, isActionBarShown(), isStatusBarShown());
    }

    /**
     * 配置参数
     *
     * @return extra options
     */
    public OrientationOption getOrientationOption() {
        // Null passes no extra options to OrientationUtils. Subclasses override this to supply
        // some.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        // onQuitFullscreen can arrive before setupFullscreen has run, so orientationUtils may still be null.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        // onPrepared requires setupFullscreen to have run first and fails fast otherwise.
        if (orientationUtils == null) {
            throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
        }
        // 开启旋转才需要
        orientationUtils.setEnable(isAutoRotateEnabled() && !isLandLocked());

        // This flag gates both forwarding configuration changes and releasing the player in
        // onDestroy.
        videoInitialized = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The orientation is restored before the backFromWindowFull check. When that check returns true, the
        // back press is consumed and the activity stays.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Changes are passed on only after onPrepared has run and while skipConfigChange is false.
        if (!videoInitialized || skipConfigChange) {
            return;
        }

        getVideoPlayer().onConfigurationChanged(this, newConfig, orientationUtils, isActionBarShown(), isStatusBarShown());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only if onPrepared ran. The listener is released whenever orientationUtils
        // was created.
        if (videoInitialized) {
            getVideoPlayer().getCurrentPlayer().release();
        }

        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    public boolean isActionBarShown() {
        return true;
    }

    public boolean isStatusBarShown() {
        return true;
    }

    /**
     * 是否禁止重力感应横竖屏切换
     *
     * @return the flag whether land-scape gravity is locked.
     */
    public boolean isLandLocked() {
        return false;
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {

    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @Override
    public void onAutoComplete(String url, Object... objects) {

    }

    @Override
    public void onComplete(String url, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }

    /**
     * 点击全屏按钮进入全屏后回调
     */
    public abstract void onFullscreenStarted();
}
