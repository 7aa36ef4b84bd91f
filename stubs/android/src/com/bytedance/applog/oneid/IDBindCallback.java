package com.bytedance.applog.oneid;

/** Stand-in for ByteDance AppLog's oneid.IDBindCallback. */
public interface IDBindCallback {
}
