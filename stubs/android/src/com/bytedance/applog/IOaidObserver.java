package com.bytedance.applog;

/** Stand-in for ByteDance AppLog's IOaidObserver. */
public interface IOaidObserver {
}
