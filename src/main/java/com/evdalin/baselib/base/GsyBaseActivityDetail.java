package com.evdalin.baselib.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.utils.OrientationOption;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import l8.c_2;

import n8.h_2;

public abstract class GsyBaseActivityDetail<T extends GSYBaseVideoPlayer> extends AppCompatActivity implements h_2 {
    /**
     * 旋转管理对象
     */
    public OrientationUtils orientationUtils;
    /**
     * 是否初始化过(已经调用 j)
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
        // getVideoPlayer() must already return the player here. Rotation starts disabled, and j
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
    public void g(String url, Object... objects) {
        // g can arrive before setupFullscreen has run, so orientationUtils may still be null.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    @Override
    public void j(String url, Object... objects) {
        // j requires setupFullscreen to have run first and fails fast otherwise.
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
        // The orientation is restored before the c_2.q check. When that check returns true, the
        // back press is consumed and the activity stays.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (c_2.q(this)) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Changes are passed on only after j has run and while skipConfigChange is false.
        if (!videoInitialized || skipConfigChange) {
            return;
        }

        getVideoPlayer().onConfigurationChanged(this, newConfig, orientationUtils, isActionBarShown(), isStatusBarShown());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only if j ran. The listener is released whenever orientationUtils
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
    public void a(String url, Object... objects) {

    }

    @Override
    public void c(String url, Object... objects) {

    }

    @Override
    public void d(String url, Object... objects) {

    }

    @Override
    public void e(String url, Object... objects) {

    }

    @Override
    public void f(String url, Object... objects) {

    }

    @Override
    public void h(String url, Object... objects) {

    }

    @Override
    public void i(String url, Object... objects) {

    }

    @Override
    public void k(String url, Object... objects) {

    }

    @Override
    public void l(String url, Object... objects) {

    }

    @Override
    public void m(String url, Object... objects) {

    }

    @Override
    public void n(String url, Object... objects) {

    }

    @Override
    public void o(String url, Object... objects) {

    }

    @Override
    public void p(String url, Object... objects) {

    }

    @Override
    public void q(String url, Object... objects) {

    }

    @Override
    public void r(String url, Object... objects) {

    }

    @Override
    public void s(String url, Object... objects) {

    }

    @Override
    public void t(String url, Object... objects) {

    }

    @Override
    public void u(String url, Object... objects) {
    }

    @Override
    public void x(String url, Object... objects) {

    }

    @Override
    public void y(String url, Object... objects) {

    }

    @Override
    public void z(String url, Object... objects) {

    }

    /**
     * 点击全屏按钮进入全屏后回调
     */
    public abstract void onFullscreenStarted();
}
