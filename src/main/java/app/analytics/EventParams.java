package app.analytics;

/**
 * Extra event parameters set on AnalyticsApi (setEventParams, getExtraInfo); no members are called on it.
 */
public class EventParams {
}
