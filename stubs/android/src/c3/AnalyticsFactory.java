package c3;

import java.lang.reflect.Proxy;

import app.analytics.AnalyticsApi;

/**
 * Stand-in for the AppLog instance factory (obfuscated name). The AppLog SDK is not to be had, so
 * the tracker it gives does nothing: each call returns false, 0 or null.
 */
public class AnalyticsFactory {
    public static AnalyticsApi create(String appId) {
        return (AnalyticsApi) Proxy.newProxyInstance(AnalyticsApi.class.getClassLoader(),
                new Class<?>[]{AnalyticsApi.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "equals": return proxy == args[0];
                        case "hashCode": return System.identityHashCode(proxy);
                        case "toString": return "AnalyticsApi(" + appId + ")";
                        case "getAppId": return appId;
                    }
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == long.class) return 0L;
                    return null;
                });
    }
}
