package com.aliyun.player.nativeclass;

import android.content.Context;

/**
 * Stand-in for the Aliyun player's JniSaasPlayer. {@code x} is the obfuscated name the caller
 * uses to hand over its callback; its public name is not known, so it keeps that name.
 */
public class JniSaasPlayer extends NativePlayerBase {
    private Object callback;

    public JniSaasPlayer(Context context) {
        super(context);
    }

    public void x(Object callback) {
        this.callback = callback;
    }

    public Object getCallback() {
        return callback;
    }
}
