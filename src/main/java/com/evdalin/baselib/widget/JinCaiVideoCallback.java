package com.evdalin.baselib.widget;

import player.VideoStateCallback;

/**
 * No-op video callback; subclasses override only the events they need.
 */
public class JinCaiVideoCallback implements VideoStateCallback {
    /**
     * Every body ignores url and args and does nothing, so overrides need not call super.
     */
    @Override
    public void onPrepareStarted(String url, Object... args) {
    }

    @Override
    public void onPrepared(String url, Object... args) {
    }

    @Override
    public void onStartClicked(String url, Object... args) {
    }

    @Override
    public void onStartErrorClicked(String url, Object... args) {
    }

    @Override
    public void onStopClicked(String url, Object... args) {
    }

    /**
     * Fullscreen variants are separate methods, so overriding onStopClicked leaves this one a
     * no-op; the same holds for resume, seek bar and blank clicks.
     */
    @Override
    public void onStopFullscreenClicked(String url, Object... args) {

    }

    @Override
    public void onResumeClicked(String url, Object... args) {

    }

    @Override
    public void onResumeFullscreenClicked(String url, Object... args) {

    }

    @Override
    public void onSeekBarClicked(String url, Object... args) {

    }

    @Override
    public void onSeekBarFullscreenClicked(String url, Object... args) {

    }

    @Override
    public void onPlaybackComplete(String url, Object... args) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... args) {

    }

    @Override
    public void onQuitFullscreen(String url, Object... args) {

    }

    @Override
    public void onEnterSmallWindow(String url, Object... args) {

    }

    @Override
    public void onQuitSmallWindow(String url, Object... args) {

    }

    @Override
    public void onTouchSeekVolume(String url, Object... args) {

    }

    @Override
    public void onTouchSeekPosition(String url, Object... args) {

    }

    @Override
    public void onTouchSeekBrightness(String url, Object... args) {

    }

    /**
     * Left empty, play errors are dropped without any reaction; a subclass that must handle
     * failures has to override this.
     */
    @Override
    public void onPlayError(String url, Object... args) {

    }

    @Override
    public void onThumbClicked(String url, Object... args) {

    }

    @Override
    public void onBlankClicked(String url, Object... args) {

    }

    @Override
    public void onBlankFullscreenClicked(String url, Object... args) {

    }

    /**
     * This is separate from onPlaybackComplete, so overriding one leaves the other a no-op.
     */
    @Override
    public void onAutoComplete(String url, Object... args) {

    }
}
