package floatwindow;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Stand-in for the float-window library's permission check: may this app draw over other apps. */
public final class OverlayPermission {
    private OverlayPermission() {
    }

    public static boolean check(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
