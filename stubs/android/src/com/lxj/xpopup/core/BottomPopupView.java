package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Stand-in for XPopup's BottomPopupView: a popup whose content, the layout getImplLayoutId(),
 * spans the bottom of the screen; {@link #contentView} is that layout's view once created.
 */
public class BottomPopupView extends BasePopupView {
    protected View contentView;

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * No drag-to-dismiss here, unlike XPopup's bottom popup.
     */
    @Override
    void addInnerContent() {
        contentView = addImplContent(getImplLayoutId(), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
    }
}
