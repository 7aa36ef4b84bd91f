package com.umeng.commonsdk;

import android.content.Context;

/** Stand-in for Umeng's UMConfigure: remembers the app key and channel it was started with. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;

    /**
     * deviceType and pushSecret are ignored and nothing is started, unlike Umeng's init, which
     * sets up the SDK.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getChannel() {
        return channel;
    }
}
