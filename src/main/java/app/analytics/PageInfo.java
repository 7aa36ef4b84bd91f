/*
 * Describes a page by path and title, with a JSON form.
 */
package app.analytics;

import org.json.JSONObject;

public interface PageInfo
{
    String path();

    String title();

    JSONObject toJson();

}
