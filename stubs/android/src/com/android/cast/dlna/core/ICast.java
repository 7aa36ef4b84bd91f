package com.android.cast.dlna.core;

/** Stand-in for DLNA-Cast's ICast (compile level): the media handed to a renderer. */
public interface ICast {
    String getId();

    String getName();

    String getUri();
}
