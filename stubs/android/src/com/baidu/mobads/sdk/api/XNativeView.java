package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Baidu feed SDK's ad view: render() shows a solid box with the word 广告 and
 * reports the rendering start; pause() and resume() report as a playing video would.
 */
public class XNativeView extends FrameLayout {
    private NativeResponse item;
    private INativeVideoListener videoListener;
    private INativeViewClickListener clickListener;

    public XNativeView(Context context) {
        this(context, null);
    }

    public XNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (clickListener != null) clickListener.onNativeViewClick(this);
        });
    }

    /**
     * Empty in this stub; the real view applies the download-frame and mute settings.
     */
    public void setUseDownloadFrame(boolean use) {
    }

    public void setVideoMute(boolean mute) {
    }

    public void setNativeItem(NativeResponse item) {
        this.item = item;
    }

    public void setNativeViewClickListener(INativeViewClickListener listener) {
        clickListener = listener;
    }

    public void setNativeVideoListener(INativeVideoListener listener) {
        videoListener = listener;
    }

    public void render() {
        removeAllViews();
        if (item == null) {
            if (videoListener != null) videoListener.onError();
            return;
        }
        TextView box = new TextView(getContext());
        box.setText("广告");
        box.setTextSize(32);
        box.setTextColor(Color.WHITE);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(0xFF3949AB);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (videoListener != null) videoListener.onRenderingStart();
    }

    public void pause() {
        if (videoListener != null) videoListener.onPause();
    }

    public void resume() {
        if (videoListener != null) videoListener.onResume();
    }

    public interface INativeViewClickListener {
        void onNativeViewClick(XNativeView view);
    }
}
