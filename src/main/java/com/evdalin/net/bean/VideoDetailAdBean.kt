package com.evdalin.net.bean

// 视频详情，广告显示
data class VideoDetailAdBean(
    //是否显示广告
    var is_show_ad_type: Int = 0
)
