package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Stand-in for XPopup's CenterPopupView: a popup whose content, the layout getImplLayoutId(),
 * sits centred over a shadow; {@link #contentView} is that layout's view once created.
 */
public class CenterPopupView extends BasePopupView {
    protected View contentView;

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    void addInnerContent() {
        contentView = addImplContent(getImplLayoutId(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
