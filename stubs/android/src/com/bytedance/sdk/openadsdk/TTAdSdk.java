package com.bytedance.sdk.openadsdk;

import android.content.Context;
import com.vv.jingcai.stubads.AdBox;

/** Stand-in for the CSJ (Pangle CN) ad SDK entry: init always succeeds, answered on the main thread. */
public final class TTAdSdk {
    private static TTAdManager manager;

    public interface InitCallback {
        void success();
        void fail(int code, String msg);
    }

    /**
     * Config and context are ignored and fail is never called, unlike the real SDK init, which can
     * fail.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        manager = new TTAdManager();
        AdBox.post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
