/*
 * Serializable home column with a default title and an empty video list.
 */
package com.evdalin.net.bean

import com.evdalin.net.entity.VideoEntity

import java.io.Serializable

class HomePageColumn : Serializable {
    var title: String = "综合1"
    var videos: ArrayList<VideoEntity> = ArrayList()

}
