package com.lxj.xpopup.interfaces;

/** Stand-in for XPopup's OnConfirmListener: run when a confirm popup's confirm button is clicked. */
public interface OnConfirmListener {
    void onConfirm();
}
