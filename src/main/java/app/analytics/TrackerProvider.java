/*
 * Hands out AnalyticsApi trackers by app id, returning null instead when FlagStore reports that id
 * as blocked.
 */
package app.analytics;

import c3.AnalyticsFactory;
import c3.FlagStore;

public abstract class TrackerProvider {

    /**
     * 获取 APP 的实例
     *
     * @param appId APPID
     */
    public static AnalyticsApi getTracker(String appId) {

        if(FlagStore.FlagHolder.isBlocked(appId))
            return null;

        return AnalyticsFactory.create(appId);
    }
}
