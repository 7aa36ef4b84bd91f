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

/**
 * Instances come from TrackerProvider.getTracker, which returns null for blocked app ids, so check
 * the reference before calling any method here.
 */
public interface AnalyticsApi
{
    void sendEventWithCallback(JSONObject jsonObject, EventCallback eventCallback);

    void setAbTestListener(AbTestListener abTestListener);

    void setProfileData(JSONObject breakLoop);

    void setUserIdentity(String under);

    void reset();

    void bindViewData(View view, JSONObject breakLoop);

    void trackBatch(List<JSONObject> list, boolean black);

    void setPath(String dynamic);

    String getToken();

    void setUserProfile(UserProfile preFetchDns);

    void stop();

    void trackJsonEvent(String data, JSONObject method);

    void clearCache();

    void addIdListener(IdCallback idCallback);

    void removeIdListener(IdCallback idCallback);

    void onEventV3(String value, JSONObject jsonObject);

    void addDataObserver(IDataObserver int00);

    boolean isEnabled();

    /**
     * The id is a boxed Long, so null compiles here and primitive long values are autoboxed.
     */
    void setId(Long wait);

    void addEventListeners(EventV3Callback eventV3Callback, JsonCallback jsonCallback);

    void addEventCallback(EventV3Callback eventV3Callback);

    void setPageTracker(PageTracker pageTracker);

    void removeDataObserver(IDataObserver int00);

    void trackViewClick(View basicCell);

    void setCustomHeader(JSONObject eventVoteCell);

    void setLoginId(String position);

    boolean isFirstLaunch();

    void setCustomValue(String currentTimeMillis, Object type);

    void setUserUniqueId(String bindActivity);

    void trackWithBundle(String signToken, Bundle bundle, int y);

    void addEventListener(EventV3Callback eventV3Callback, JsonCallback jsonCallback);

    void setEventParams(EventParams eventParams);

    /**
     * Both keys and values of the identity map must be strings.
     */
    void bindIdentity(Map<String, String> cur, IDBindCallback idBindCallback2);

    void setAppKey(String clear);

    void setExtraParams(JSONObject home);

    void setLanguage(String method);

    void setChannel(String classMethod);

    void setHeaderInfo(JSONObject eventVoteCell);

    void trackViewImpression(View channel);

    Object getCustomValue(String f, Object object);

    DeviceInfo getDeviceInfo();

    void sendProfile(JSONObject model, EventCallback eventCallback);

    boolean isViewTracked(View view);

    void trackBundleEvent(String name, Bundle model);

    InitConfig getInitConfig();

    boolean isInitialized();

    String getDeviceModel();

    void setMetaData(JSONObject e2);

    void handleDeepLink(Uri helper);

    void init(Context e);

    void initWithConfig(Context context, InitConfig config);

    boolean isIgnored(Class<?> dialog);

    void setRegion(String value);

    void removeOaidObserver(IOaidObserver str);

    void addOaidObserver(IOaidObserver str);

    void setRequestInfo(AppInfo user);

    void trackEventWithTag(String enableLowResolution, JSONObject util, int str);

    /**
     * Returns a raw Map, so reads need casts and writes are unchecked.
     */
    Map getCustomMap();

    String getUrlBase();

    PageTracker getPageTracker();

    void setHeaderValue(String currentTimeMillis, String currentTimeMillis2);

    boolean isActive();

    void setBaseUrl(String setCustomValue);

    void startWithActivity(Context e, InitConfig config, Activity main);

    void start();

    void bindContext(Context state);

    void trackObjectEvent(Object context, JSONObject meta);

    void bindObject(Object object);

    /**
     * The declared return type stays Object whatever Class is passed, so the caller still has to
     * cast.
     */
    Object getCustomValueAs(String baseUrl, Object doNothing, Class<?> cls);

    void setPrivacy(boolean str, String signToken);

    void setViewTag(View view, String bindViewTag);

    boolean isPaused();

    /**
     * Only the EventV3Callback is passed for removal; the JsonCallback given alongside it when
     * adding is not named here.
     */
    void removeEventListener(EventV3Callback eventV3Callback);

    boolean isRunning();

    void onPageStart(Activity action, JSONObject build);

    String getChannelName();

    boolean isDebuggable();

    AppInfo getRequestInfo();

    EventParams getExtraInfo();

    void trackViewData(View item, JSONObject message);

    void setUserProfileHeader(JSONObject time);

    void setViewLabel(View channel, String bindViewTag);

    void setActivityTag(Activity network, int target);

    void setEventUrl(String setCustomValue);

    void setUserProperty(String createActivity, String bootstrap);

    JSONObject getAllProperties();

    void trackLocation(float currentTimeMillis, float activity, String value);

    AbTestResult getAbTestResult(String m1);

    String getAppVersion();

    String getClientId();

    void setAccount(Account iPostprocessor);

    /**
     * Requires a HashMap specifically, so any other Map type must be copied into one first.
     */
    void setUserProperties(HashMap<String, String> handleException);

    void setSessionListener(SessionListener user);

    void trackEventProps(String eventDetail, JSONObject method);

    void setObjectTag(Object view, String bindViewTag);

    void setSyncEnabled(boolean report);

    void setSessionTimeout(long j);

    void setHost(String f);

    void setTag(String tag);

    UserProfile getUserProfile();

    /**
     * Varargs: calling with no classes passes an empty array, not null.
     */
    void addIgnoredClasses(Class<?>... getUrlBase32);

    void bindViewTag(View view, String bindViewTag);

    void setDebug(boolean enableLowResolution);

    void trackPageEnd(Activity performanceStyle);

    boolean isTrackingEnabled();

    /**
     * The last argument is a ToggleState, so apart from null only L0 or L1 (codes 0 and 1) can be
     * passed.
     */
    String requestToken(Context preFetchDns, String value, boolean black, ToggleState toggleState);

    void bindDialogTag(Dialog broadcastMessage, String bindViewTag);

    JSONObject getViewData(View view);

    void registerListener(TrackerListener g);

    void pause();

    /**
     * Varargs like addIgnoredClasses: no arguments means an empty array.
     */
    void addIgnoredViews(Class<?>... e);

    void setDurationListener(int eventDetail, DurationCallback durationCallback);

    void setAbEnabled(boolean enableLowResolution);

    void setEnabled(boolean enabled);

    /**
     * Takes the same ToggleState values as requestToken, but returns nothing.
     */
    void fetchParams(Context preFetchDns, Map<String, String> putValue, boolean black, ToggleState toggleState);

    String getVersionName();

    void setAbTestConfig(Map<String, Object> e);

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
