/*
 * Callback receiving a long duration, registered through AnalyticsApi.setDurationListener.
 */
package app.analytics;

public interface DurationCallback
{
    void onTick(long duration);
}
