/*
 * Holds analytics settings in static fields shared across the process. environment picks which
 * app-key string resource getAppKey reads. enabled starts false and becomes true once init has
 * started Umeng. setEnvironment must run before init, because the key is read only at that moment.
 */
package config;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.vv.jingcai.shipin.R;

import app.context.ContextProvider;
import app.drawable.AppMetaUtils;

/**
 * Analytics settings: the environment (production unless switched to test) with its Umeng app
 * key, and whether events are sent, which they are once {@link #init} has started Umeng (after
 * the user agreed to the privacy policy).
 */
public final class AnalyticsConfig {
    private static Environment environment = Environment.PROD;
    private static boolean enabled = false;

    private AnalyticsConfig() {
    }

    public static boolean isRelease() {
        return environment == Environment.PROD;
    }

    public static void setEnvironment(Environment env) {
        environment = env;
    }

    /** The Umeng app key of the current environment. */
    public static String getAppKey() {
        // The text is read through ContextProvider, which must already hold a context when this is
        // called.
        return ContextProvider.getContext().getString(
                isRelease() ? R.string.umeng_app_key : R.string.umeng_app_key_test);
    }

    public static boolean isAnalyticsEnabled() {
        return enabled;
    }

    public static void setAnalyticsEnabled(boolean on) {
        enabled = on;
    }

    /** Starts Umeng with the current environment's app key and the channel; events flow from then on. */
    public static void init(Context context) {
        UMConfigure.init(context, getAppKey(), AppMetaUtils.INSTANCE.getChannel(context), UMConfigure.DEVICE_TYPE_PHONE, null);
        // Set only after UMConfigure.init returns, so a throwing init leaves analytics off.
        enabled = true;
    }
}
