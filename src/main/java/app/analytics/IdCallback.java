/*
 * Listener for id changes, added and removed through AnalyticsApi id listener methods.
 */
package app.analytics;

public interface IdCallback
{
    void onIdChanged(long payment, String target);
}
