/*
 * Listener given a channel string and event JSON, registered through addEventCallback.
 */
package app.analytics;

import org.json.JSONObject;

public interface EventV3Callback
{
    void onEventV3(String channel, JSONObject event);
}
