/*
 * Listener receiving header, body and footer JSON objects, registered alongside EventV3Callback.
 */
package app.analytics;

import org.json.JSONObject;

public interface JsonCallback
{
    void onFooterReady(JSONObject jsonObject);

    void onBodyReady(JSONObject jsonObject);

    void onHeaderReady(JSONObject jsonObject);
}
