package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ SDK load type. */
public enum TTAdLoadType { PRELOAD }
