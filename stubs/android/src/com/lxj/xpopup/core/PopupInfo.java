package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/** Stand-in for XPopup's PopupInfo: the options an XPopup.Builder collects for one popup. */
public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean hasStatusBar = true;
    public boolean isDestroyOnDismiss = false;
    public boolean isViewMode = false;
    public int maxHeight = 0;
    public int shadowBgColor = 0;
    public int navigationBarColor = 0;
    public int statusBarBgColor = 0;
    public PopupAnimation popupAnimation;
    public View atView;
}
