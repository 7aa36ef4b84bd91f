/*
 * Sends user-interaction events to Umeng's MobclickAgent. Each track method starts from
 * getCommonParams, adds its own keys, and hands the map to sendEvent under a fixed event id.
 * getCommonParams reads the stored mid from the default MMKV instance and the channel from
 * AppMetaUtils. sendEvent only reports when AnalyticsConfig allows it. MMKV and ContextProvider
 * must be ready before any call.
 */
package app.analytics2

import android.util.Log
import config.AnalyticsConfig
import app.context.ContextProvider
import app.drawable.AppMetaUtils
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent

object EventTracker {

    /**
     * Builds a new map on every call, so each event adds its keys without touching other events; a
     * missing or null mid becomes an empty string.
     */
    fun getCommonParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        val context = ContextProvider.getContext()
        params["mid"] = MMKV.defaultMMKV().getString("mid", "") ?: ""
        params["chid"] = AppMetaUtils.getChannel(context)
        return params
    }

    // 猜你喜欢的点击事件
    fun trackGuessLikeClick(video_name: String) {
        val params = getCommonParams()
        params["video_name"] = video_name
        sendEvent("click_video_guess_you_like", params)
    }

    // tab 页面 点击事件
    fun trackTabClick(tab_name: String) {
        val params = getCommonParams()
        params["tab_name"] = tab_name
        sendEvent("click_video_tab", params)
    }


    // 剧集更多点击事件
    fun trackCategoryMoreClick(video_category_name: String) {
        val params = getCommonParams()
        params["video_category_name"] = video_category_name
        sendEvent("click_video_category_more", params)
    }


    // 发送事件，仅在统计开启时上报
    fun sendEvent(eventId: String, params: HashMap<String, String>) {
        // When analytics is disabled, the event is neither uploaded nor logged.
        if (AnalyticsConfig.isAnalyticsEnabled()) {
            // Hands the SDK a copy of params, so later changes the caller makes to its own map do
            // not reach what was reported.
            MobclickAgent.onEventObject(ContextProvider.getContext(), eventId, HashMap(params))
            Log.d("hhh", params.toString())
        }
    }

    // 搜索结果页面 搜索词搜索事件
    fun trackSearch(search_word: String) {
        val params = getCommonParams()
        params["search_word"] = search_word
        sendEvent("search", params)
    }


    // 搜索结果页剧集点击事件
    fun trackVideoSearchClick(video_name: String) {
        val params = getCommonParams()
        // Unlike the other click events, the title goes under "search_video_play_name" rather than
        // "video_name".
        params["search_video_play_name"] = video_name
        sendEvent("click_video_search", params)
    }

    // 剧集详情页剧集点击事件
    fun trackVideoDetail(
        detail: String,
        video_detail_id: String,
        video_detail_title: String
    ) {
        val params = getCommonParams()
        params["video_detail"] = detail
        params["video_id"] = video_detail_id
        // The title shares the "video_name" key with the guess-like and play events, so one key
        // covers all of them.
        params["video_name"] = video_detail_title
        sendEvent("video_detail", params)
    }

    // 播放失败
    fun trackPlayFail(
        video_title: String,
        source_id: String
    ) {
        val params = getCommonParams()
        params["video_name"] = video_title
        params["source_id"] = source_id
        sendEvent("play_fail", params)

    }

    /**
     * Uses the same keys as trackPlayFail except source_id.
     */
    fun trackPlaySuccess(video_title: String) {
        val params = getCommonParams()
        params["video_name"] = video_title
        sendEvent("play_success", params)
    }
}
