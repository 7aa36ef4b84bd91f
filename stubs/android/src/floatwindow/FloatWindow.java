package floatwindow;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Stand-in for the float-window library (FloatWindow.with(ctx)...build(), get(), destroy()): one
 * overlay view added through WindowManager, sized and placed as fractions of the screen (type 0 =
 * width, 1 = height), shown only with the overlay permission (OverlayPermission.check).
 */
public final class FloatWindow {
    private static FloatWindow current;

    private final Context context;
    private final View view;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private boolean showing;

    private FloatWindow(Builder b) {
        context = b.context;
        view = b.view;
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        params.width = size(m, b.widthType, b.width);
        params.height = size(m, b.heightType, b.height);
        params.x = size(m, b.xType, b.x);
        params.y = size(m, b.yType, b.y);
        params.gravity = Gravity.START | Gravity.TOP;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
    }

    private static int size(DisplayMetrics m, int type, float ratio) {
        return (int) ((type == 0 ? m.widthPixels : m.heightPixels) * ratio);
    }

    /** The window last built and not yet destroyed. */
    public static FloatWindow get() {
        return current;
    }

    /** Takes the window off the screen and forgets it. */
    public static void destroy() {
        if (current != null) current.hide();
        current = null;
    }

    public static Builder with(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public View getView() {
        return view;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing || !OverlayPermission.check(context)) return;
        windowManager().addView(view, params);
        showing = true;
    }

    public void hide() {
        if (!showing) return;
        windowManager().removeView(view);
        showing = false;
    }

    private WindowManager windowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static final class Builder {
        private final Context context;
        private View view;
        private int widthType, heightType, xType, yType;
        private float width, height, x, y;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /** Width as a fraction of the screen's width (type 0) or height (type 1). */
        public Builder setWidth(int type, float ratio) {
            widthType = type;
            width = ratio;
            return this;
        }

        /** Height as a fraction of the screen's width (type 0) or height (type 1). */
        public Builder setHeight(int type, float ratio) {
            heightType = type;
            height = ratio;
            return this;
        }

        /** Left edge as a fraction of the screen's width (type 0) or height (type 1). */
        public Builder setX(int type, float ratio) {
            xType = type;
            x = ratio;
            return this;
        }

        /** Top edge as a fraction of the screen's width (type 0) or height (type 1). */
        public Builder setY(int type, float ratio) {
            yType = type;
            y = ratio;
            return this;
        }

        /** How the window moves when dragged (kept, not acted on). */
        public Builder setMoveType(int moveType) {
            // The value is not even stored; the library's FloatWindow uses it to let the user drag
            // the window, and this stub adds no drag handling.
            return this;
        }

        /** Whether it stays over the desktop (kept, not acted on). */
        public Builder setDesktopShow(boolean desktopShow) {
            // Ignored; in the library, false hides the window while the app is in the background,
            // but this stub's window stays until hide() or destroy().
            return this;
        }

        /** The snap animation after a drag (kept, not acted on). */
        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            return this;
        }

        /** Builds the window, which becomes get(); show() puts it on screen. */
        public FloatWindow build() {
            destroy();
            current = new FloatWindow(this);
            return current;
        }
    }
}
