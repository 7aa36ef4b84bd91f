package com.lxj.xpopup.interfaces;

/** Stand-in for XPopup's OnCancelListener: run when a confirm popup's cancel button is clicked. */
public interface OnCancelListener {
    void onCancel();
}
