package com.kwad.sdk.api.model;

/** Stand-in for the Kuaishou splash options. */
public class SplashAdExtraData {
    public void setDisableShakeStatus(boolean disable) {}
}
