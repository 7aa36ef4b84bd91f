package app.analytics;

/**
 * Set on or registered with AnalyticsApi; no members are called on it.
 */
public interface TrackerListener {
}
