package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.vv.jingcai.stubads.AdBox;

/** Stand-in for a GDT express ad view: render() puts the placeholder (with a close button) in it. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public void render() {
        AdBox.post(() -> {
            View box = AdBox.make(getContext(), AdBox.GDT, () -> listener.onADClicked(this), "关闭",
                () -> listener.onADClosed(this));
            AdBox.onShown(box, () -> listener.onADExposure(this));
            addView(box);
            listener.onRenderSuccess(this);
        });
    }
}
