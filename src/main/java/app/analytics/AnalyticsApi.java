/*
 * Declares the full contract of an analytics tracker: setup (init, initWithConfig,
 * startWithActivity, start), run control (pause, stop, setEnabled, flush), event submission in
 * JSON, Bundle and plain object forms, identity and header configuration, and view, dialog,
 * activity and page tagging. TrackerProvider.getTracker returns instances of this type and returns
 * null for a blocked app id, so callers check the result before calling any method here. Listener
 * types from this package, such as EventV3Callback, JsonCallback, IdCallback and DurationCallback,
 * are registered through matching add, remove or set methods.
 */
package app.analytics;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import c3.UserProfile;

import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.oneid.IDBindCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import s2.SessionListener;
import a3.EventCallback;
import u2.AbTestResult;
import u2.AbTestListener;
import w2.DeviceInfo;
import z2.NetClient;

public interface AnalyticsApi
{
    /**
     * Same parameter shape as sendProfile: a JSON payload plus an EventCallback, so both report
     * their outcome through the same callback type.
     */
    void sendEventWithCallback(JSONObject jsonObject, EventCallback eventCallback);

    void setAbTestListener(AbTestListener abTestListener);

    void setProfileData(JSONObject profile);

    void setUserIdentity(String identity);

    void reset();

    void bindViewData(View view, JSONObject data);

    void trackBatch(List<JSONObject> list, boolean black);

    void setPath(String path);

    String getToken();

    void setUserProfile(UserProfile profile);

    void stop();

    void trackJsonEvent(String event, JSONObject params);

    void clearCache();

    /**
     * Pairs with removeIdListener; a listener is passed by reference to both, so removal needs the
     * same IdCallback instance that was added.
     */
    void addIdListener(IdCallback idCallback);

    void removeIdListener(IdCallback idCallback);

    void onEventV3(String event, JSONObject params);

    /**
     * Pairs with removeDataObserver and takes the observer type from the applog library, not one
     * declared in this package.
     */
    void addDataObserver(IDataObserver observer);

    boolean isEnabled();

    void setId(Long id);

    /**
     * addEventListeners and addEventListener take identical parameters, while removeEventListener
     * takes only the EventV3Callback, so no method here removes a JsonCallback.
     */
    void addEventListeners(EventV3Callback eventV3Callback, JsonCallback jsonCallback);

    void addEventCallback(EventV3Callback eventV3Callback);

    void setPageTracker(PageTracker pageTracker);

    void removeDataObserver(IDataObserver observer);

    void trackViewClick(View view);

    void setCustomHeader(JSONObject header);

    void setLoginId(String loginId);

    boolean isFirstLaunch();

    void setCustomValue(String key, Object value);

    void setUserUniqueId(String userUniqueId);

    void trackWithBundle(String event, Bundle bundle, int y);

    void addEventListener(EventV3Callback eventV3Callback, JsonCallback jsonCallback);

    void setEventParams(EventParams eventParams);

    /**
     * Takes a map of identity names to values and reports completion through the applog oneid
     * IDBindCallback.
     */
    void bindIdentity(Map<String, String> identities, IDBindCallback idBindCallback);

    void setAppKey(String appKey);

    void setExtraParams(JSONObject params);

    void setLanguage(String language);

    void setChannel(String channel);

    void setHeaderInfo(JSONObject header);

    void trackViewImpression(View view);

    Object getCustomValue(String key, Object defaultValue);

    DeviceInfo getDeviceInfo();

    void sendProfile(JSONObject profile, EventCallback eventCallback);

    boolean isViewTracked(View view);

    void trackBundleEvent(String name, Bundle bundle);

    InitConfig getInitConfig();

    boolean isInitialized();

    String getDeviceModel();

    void setMetaData(JSONObject metaData);

    void handleDeepLink(Uri uri);

    void init(Context context);

    void initWithConfig(Context context, InitConfig config);

    /**
     * Counterpart of addIgnoredClasses, which takes classes as varargs; a call with no arguments
     * passes an empty array.
     */
    boolean isIgnored(Class<?> type);

    void setRegion(String region);

    void removeOaidObserver(IOaidObserver observer);

    /**
     * Pairs with removeOaidObserver; both take the applog IOaidObserver type.
     */
    void addOaidObserver(IOaidObserver observer);

    void setRequestInfo(AppInfo info);

    void trackEventWithTag(String event, JSONObject params, int tag);

    /**
     * Returns a raw Map, so callers must cast keys and values themselves, unlike getCustomValue,
     * which looks up one key with a fallback default.
     */
    Map getCustomMap();

    String getUrlBase();

    PageTracker getPageTracker();

    void setHeaderValue(String key, String value);

    boolean isActive();

    void setBaseUrl(String baseUrl);

    void startWithActivity(Context context, InitConfig config, Activity activity);

    void start();

    void bindContext(Context context);

    void trackObjectEvent(Object object, JSONObject params);

    void bindObject(Object object);

    /**
     * The Class argument states the expected type, but the declared return is still Object, so the
     * caller casts the result.
     */
    Object getCustomValueAs(String key, Object defaultValue, Class<?> cls);

    void setPrivacy(boolean str, String signToken);

    void setViewTag(View view, String tag);

    boolean isPaused();

    void removeEventListener(EventV3Callback eventV3Callback);

    boolean isRunning();

    void onPageStart(Activity activity, JSONObject params);

    String getChannelName();

    boolean isDebuggable();

    AppInfo getRequestInfo();

    EventParams getExtraInfo();

    void trackViewData(View view, JSONObject data);

    void setUserProfileHeader(JSONObject header);

    void setViewLabel(View view, String label);

    void setActivityTag(Activity activity, int tag);

    void setEventUrl(String eventUrl);

    void setUserProperty(String key, String value);

    JSONObject getAllProperties();

    void trackLocation(float currentTimeMillis, float activity, String value);

    AbTestResult getAbTestResult(String key);

    String getAppVersion();

    String getClientId();

    void setAccount(Account account);

    void setUserProperties(HashMap<String, String> properties);

    void setSessionListener(SessionListener listener);

    void trackEventProps(String event, JSONObject params);

    void setObjectTag(Object object, String tag);

    void setSyncEnabled(boolean enabled);

    void setSessionTimeout(long timeout);

    void setHost(String host);

    void setTag(String tag);

    UserProfile getUserProfile();

    void addIgnoredClasses(Class<?>... classes);

    void bindViewTag(View view, String tag);

    void setDebug(boolean debug);

    void trackPageEnd(Activity activity);

    boolean isTrackingEnabled();

    /**
     * Shares its trailing boolean and ToggleState parameters with fetchParams; this one returns a
     * String, fetchParams returns nothing.
     */
    String requestToken(Context context, String value, boolean black, ToggleState toggleState);

    void bindDialogTag(Dialog dialog, String tag);

    JSONObject getViewData(View view);

    void registerListener(TrackerListener listener);

    void pause();

    void addIgnoredViews(Class<?>... viewClasses);

    /**
     * The int selects what is timed; the DurationCallback then receives a long through onTick.
     */
    void setDurationListener(int eventDetail, DurationCallback durationCallback);

    void setAbEnabled(boolean enabled);

    void setEnabled(boolean enabled);

    void fetchParams(Context context, Map<String, String> params, boolean black, ToggleState toggleState);

    String getVersionName();

    void setAbTestConfig(Map<String, Object> config);

    void flush();

    String getAbSdkVersion();

    String getAid();

    String getAppId();

    Context getContext();

    String getDid();

    JSONObject getHeader();

    NetClient getNetClient();

    String getSdkVersion();

    String getSessionId();

    String getUserID();
}
