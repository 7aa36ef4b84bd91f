package com.bytedance.applog;

/** Stand-in for ByteDance AppLog's InitConfig. */
public class InitConfig {
}
