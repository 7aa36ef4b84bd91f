package com.kwad.sdk.api;

/** Stand-in for the Kuaishou SDK privacy controller (the app overrides the OAID members). */
public abstract class KsCustomController {
    public boolean canUseOaid() { return true; }
    public String getOaid() { return ""; }
}
