package com.qq.e.comm.managers;

import android.content.Context;

/** Stand-in for the GDT (优量汇) SDK entry: init keeps the app id and always succeeds. */
public final class GDTAdSdk {
    private static String appId;

    public static void init(Context context, String id) {
        // Only the id is kept here; the real init also sets up the SDK.
        appId = id;
    }
}
