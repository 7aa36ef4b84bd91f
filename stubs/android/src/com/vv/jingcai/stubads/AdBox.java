package com.vv.jingcai.stubads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shared by the ad SDK stand-ins (CSJ, GDT, Kuaishou): the placeholder ad (a solid box with the
 * word 广告 and, for ads that close, a close/skip button) and the main-thread post their callbacks use.
 */
public final class AdBox {
    public static final int CSJ = 0xFFE53935, GDT = 0xFF1E88E5, KS = 0xFFFB8C00;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT, MATCH = ViewGroup.LayoutParams.MATCH_PARENT;

    private AdBox() {}

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A box of that colour; a click on it runs onClick; closeText (or none if null) removes it and runs onClose. */
    public static FrameLayout make(Context ctx, int color, Runnable onClick, String closeText, Runnable onClose) {
        FrameLayout box = new FrameLayout(ctx);
        box.setBackgroundColor(color);
        box.setMinimumHeight(120);
        box.setLayoutParams(new ViewGroup.LayoutParams(MATCH, MATCH));
        TextView word = new TextView(ctx);
        word.setText("广告");
        word.setTextColor(Color.WHITE);
        word.setTextSize(24);
        box.addView(word, new FrameLayout.LayoutParams(WRAP, WRAP, Gravity.CENTER));
        box.setOnClickListener(v -> onClick.run());
        if (closeText != null) {
            TextView close = new TextView(ctx);
            close.setText(closeText);
            close.setTextColor(Color.WHITE);
            close.setPadding(24, 12, 24, 12);
            close.setOnClickListener(v -> {
                if (box.getParent() != null) ((ViewGroup) box.getParent()).removeView(box);
                onClose.run();
            });
            box.addView(close, new FrameLayout.LayoutParams(WRAP, WRAP, Gravity.TOP | Gravity.END));
        }
        return box;
    }

    /** Shows a full-screen ad's box over the activity. */
    public static void overActivity(Activity activity, View box) {
        activity.addContentView(box, new ViewGroup.LayoutParams(MATCH, MATCH));
    }

    /** Runs shown once the view is on screen (attached to a window). */
    public static void onShown(View view, Runnable shown) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(shown);
            }
            @Override public void onViewDetachedFromWindow(View v) {}
        });
    }
}
