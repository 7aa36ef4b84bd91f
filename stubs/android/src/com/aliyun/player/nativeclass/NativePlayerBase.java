package com.aliyun.player.nativeclass;

import android.content.Context;

import com.aliyun.player.source.UrlSource;

/**
 * Stand-in for the Aliyun player's NativePlayerBase (no native player here): keeps the context and
 * the data source it is given.
 */
public class NativePlayerBase {
    private final Context context;
    private UrlSource dataSource;

    public NativePlayerBase(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setDataSource(UrlSource source) {
        dataSource = source;
    }

    public UrlSource getDataSource() {
        return dataSource;
    }
}
