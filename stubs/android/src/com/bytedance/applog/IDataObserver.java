package com.bytedance.applog;

/** Stand-in for ByteDance AppLog's IDataObserver. */
public interface IDataObserver {
}
