/*
 * Mutable data holder for four string fields, each defaulting to empty.
 */
package com.evdalin.net.bean

data class VideoZyListBean(
    var title: String = "",
    var video_id: String = "",
    var heng_pic: String = "",
    var pl_id: String = ""
)
