/*
 * Describes a view that reports compat padding and accepts a shadow background drawable and shadow
 * padding.
 */
package ui.shadow;

import android.graphics.drawable.Drawable;

/**
 * 承载阴影背景的宿主视图
 */
public interface ShadowHost {
    boolean isCompatPaddingEnabled();

    void setBackgroundDrawable(Drawable drawable);

    void setShadowPadding(int left, int top, int right, int bottom);
}
