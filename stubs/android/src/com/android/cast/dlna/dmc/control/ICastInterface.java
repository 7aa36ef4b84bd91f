package com.android.cast.dlna.dmc.control;

/**
 * Stand-in for DLNA-Cast's ICastInterface (compile level): the answer to an info request and the
 * listener told how a cast ended.
 */
public interface ICastInterface {
    interface GetInfoListener<T> {
        void onGetInfoResult(T t, String errMsg);
    }

    interface CastEventListener {
        void onSuccess(String msg);

        void onFailed(String msg);
    }
}
