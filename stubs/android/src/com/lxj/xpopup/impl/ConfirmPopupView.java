package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Stand-in for XPopup's ConfirmPopupView: a centred popup with title (R.id.tv_title), content
 * (R.id.tv_content, links clickable), and cancel/confirm buttons that close it and then run their
 * listener. Its views exist from construction, so callers can look them up before show().
 */
public class ConfirmPopupView extends CenterPopupView {
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public ConfirmPopupView(@NonNull Context context) {
        super(context);
        initPopupContent();
        // Dismisses before running the listener; XPopup runs the listener first, then dismisses.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) confirmListener.onConfirm();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) cancelListener.onCancel();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_confirm;
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        TextView contentView = findViewById(R.id.tv_content);
        contentView.setText(content);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence text) {
        ((TextView) findViewById(R.id.tv_confirm)).setText(text);
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence text) {
        ((TextView) findViewById(R.id.tv_cancel)).setText(text);
        return this;
    }
}
