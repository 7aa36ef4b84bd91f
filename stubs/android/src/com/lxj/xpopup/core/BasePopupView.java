package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Stand-in for XPopup's BasePopupView: a full-screen FrameLayout that show() lays over the
 * activity's decor view and dismiss() removes. The content is created once, on the first show
 * (getInnerLayoutId() inflated into the popup, then onCreate()). It is a LifecycleOwner: RESUMED
 * while shown, CREATED when dismissed, DESTROYED (after onDestroy()) when dismissed with
 * isDestroyOnDismiss or when the activity is destroyed. Back closes it when dismissOnBackPressed,
 * a click on the popup outside its content when dismissOnTouchOutside.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo = new PopupInfo();
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private boolean contentCreated;
    private boolean created;
    private boolean showing;
    private boolean destroyed;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) dismiss();
        });
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss();
            return true;
        });
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** The layout filling the whole popup; 0 for none. */
    protected int getInnerLayoutId() {
        return 0;
    }

    /** Builds the popup's views; runs once, on the first show (or earlier when a subclass needs them). */
    protected final void initPopupContent() {
        if (contentCreated) return;
        contentCreated = true;
        addInnerContent();
    }

    void addInnerContent() {
        int layout = getInnerLayoutId();
        if (layout != 0) LayoutInflater.from(getContext()).inflate(layout, this, true);
    }

    /**
     * Puts the layout {@code implLayoutId} in a clickable box (capped at maxHeight) placed by
     * {@code gravity}; returns the layout's view.
     */
    View addImplContent(int implLayoutId, int width, int gravity) {
        FrameLayout box = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int max = popupInfo.maxHeight;
                if (max > 0 && (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED
                        || MeasureSpec.getSize(heightSpec) > max)) {
                    heightSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthSpec, heightSpec);
            }
        };
        box.setClickable(true);
        ViewGroup parent = box;
        if (this instanceof BottomPopupView) {
            // as in XPopup, a bottom popup's content sits in a LinearLayout (its drag layout)
            parent = new LinearLayout(getContext());
            box.addView(parent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        View content = LayoutInflater.from(getContext()).inflate(implLayoutId, parent, false);
        parent.addView(content);
        addView(box, new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return content;
    }

    /** The popup's content: its first child. */
    public View getPopupContentView() {
        return getChildAt(0);
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Adds the popup at once and calls onShow() right away; XPopup plays a show animation first
     * and calls onShow() when it ends.
     */
    public BasePopupView show() {
        Activity activity = getActivity();
        if (showing || activity == null || activity.isFinishing()) return this;
        if (destroyed) return this;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (popupInfo.hasShadowBg) {
            setBackgroundColor(popupInfo.shadowBgColor != 0 ? popupInfo.shadowBgColor : 0x7F000000);
        }
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
            lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) destroy();
                });
            }
        }
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        requestFocus();
        onShow();
        return this;
    }

    /**
     * Removes the popup and calls onDismiss() at once; XPopup animates out first and removes it
     * after the animation.
     */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    /** Ends the popup for good: onDestroy(), then its lifecycle goes DESTROYED. */
    public void destroy() {
        if (destroyed) return;
        destroyed = true;
        if (showing) dismiss();
        if (created) onDestroy();
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }
}
