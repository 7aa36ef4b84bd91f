package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu feed SDK: playback events of a feed ad's view. */
public interface INativeVideoListener {
    void onCompletion();

    void onPause();

    void onRenderingStart();

    void onResume();

    void onError();
}
