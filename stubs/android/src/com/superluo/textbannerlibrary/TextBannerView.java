package com.superluo.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.superluo.textbannerlibrary.interfaces.ITextBannerItemClickListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TextBannerView (not served): shows one word of its list at a time, moves to the
 * next every few seconds while started, and reports a tap with the word shown and its index.
 */
public class TextBannerView extends FrameLayout {
    private static final long INTERVAL_MS = 3000;
    private final TextView textView;
    private final List<String> datas = new ArrayList<>();
    private int position;
    private boolean started;
    private ITextBannerItemClickListener listener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!datas.isEmpty()) {
                show((position + 1) % datas.size());
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    /**
     * Only the base view reads attrs; the library's TextBannerView also reads its own attributes,
     * such as the interval and text colour, which this stub fixes at three seconds and the default
     * text style.
     */
    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        setOnClickListener(v -> {
            if (listener != null && !datas.isEmpty()) {
                listener.onItemClick(datas.get(position), position);
            }
        });
    }

    public void setDatas(List<String> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        show(0);
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.listener = listener;
    }

    public void startViewAnimator() {
        if (!started) {
            started = true;
            postDelayed(next, INTERVAL_MS);
        }
    }

    public void stopViewAnimator() {
        started = false;
        removeCallbacks(next);
    }

    private void show(int index) {
        position = index;
        textView.setText(datas.isEmpty() ? "" : datas.get(index));
    }
}
