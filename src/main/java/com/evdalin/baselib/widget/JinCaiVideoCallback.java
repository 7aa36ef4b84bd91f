package com.evdalin.baselib.widget;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * No-op video callback; subclasses override only the events they need.
 */
public class JinCaiVideoCallback implements VideoAllCallBack {
    /**
     * Every body ignores url and args and does nothing, so overrides need not call super.
     */
    @Override
    public void onStartPrepared(String url, Object... args) {
    }

    @Override
    public void onPrepared(String url, Object... args) {
    }

    @Override
    public void onClickStartIcon(String url, Object... args) {
    }

    @Override
    public void onClickStartError(String url, Object... args) {
    }

    @Override
    public void onClickStop(String url, Object... args) {
    }

    /**
     * Fullscreen variants are separate methods, so overriding onClickStop leaves this one a
     * no-op; the same holds for resume, seek bar and blank clicks.
     */
    @Override
    public void onClickStopFullscreen(String url, Object... args) {

    }

    @Override
    public void onClickResume(String url, Object... args) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... args) {

    }

    @Override
    public void onClickSeekbar(String url, Object... args) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... args) {

    }

    @Override
    public void onComplete(String url, Object... args) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... args) {

    }

    @Override
    public void onQuitFullscreen(String url, Object... args) {

    }

    @Override
    public void onEnterSmallWidget(String url, Object... args) {

    }

    @Override
    public void onQuitSmallWidget(String url, Object... args) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... args) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... args) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... args) {

    }

    /**
     * Left empty, play errors are dropped without any reaction; a subclass that must handle
     * failures has to override this.
     */
    @Override
    public void onPlayError(String url, Object... args) {

    }

    @Override
    public void onClickStartThumb(String url, Object... args) {

    }

    @Override
    public void onClickBlank(String url, Object... args) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... args) {

    }

    /**
     * This is separate from onComplete, so overriding one leaves the other a no-op.
     */
    @Override
    public void onAutoComplete(String url, Object... args) {

    }
}
