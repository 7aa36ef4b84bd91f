package com.lxj.xpopup.enums;

/** Stand-in for XPopup's PopupAnimation: the animations callers name (the stand-in shows popups without animating). */
public enum PopupAnimation {
    TranslateAlphaFromRight,
    TranslateAlphaFromBottom
}
