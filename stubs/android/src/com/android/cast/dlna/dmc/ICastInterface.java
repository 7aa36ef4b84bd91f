package com.android.cast.dlna.dmc;

/** Stand-in for DLNA-Cast's ICastInterface (compile level): the answer to an info request. */
public interface ICastInterface {
    interface GetInfoListener<T> {
        void onGetInfoResult(T t, String errMsg);
    }
}
