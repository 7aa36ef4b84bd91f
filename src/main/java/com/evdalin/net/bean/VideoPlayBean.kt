/*
 * Holds one playback answer: stream address, headers, source and ad flags, all with defaults, plus
 * two helpers reading integer codes as booleans.
 */
package com.evdalin.net.bean

import androidx.annotation.Keep

@Keep
data class VideoPlayBean(
    //是否可下载
    var is_download: Int = 1,
    // 是否显示广告
    var is_show_ad: Int = 1,
    // 是否显示广告
    var is_show_ad_type: Int = 1,
    var real_web_url: String = "",
    var source_count: Int = 1,
    var source_id: Int = 0,
    var source_name: String = "",
    var ts_header: Any? = null,
    // 播放地址
    var url: String = "http://videoconverter.vivo.com.cn/201706/655_1498479540118.mp4.main.m3u8",
    var url_header: VideoHeaderBean? = null,
    // 播放地址类型，0 为网页播放
    var url_type: Int = 1,
    var web_url: String = "",
    var play_header: String? = null
) {
    /**
     * True only when url_type is 0, meaning web-page playback.
     */
    val isH5Play: Boolean get() = url_type == 0

    /**
     * Any value other than 1 gives false.
     */
    fun isShowAd(): Boolean = is_show_ad == 1
}
