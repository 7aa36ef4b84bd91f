/*
 * Search category that pairs a name with its mutable list of videos.
 */
package com.evdalin.net.bean

import com.evdalin.net.entity.VideoEntity

data class SearchCategoryResult(
    val name: String,
    val video: ArrayList<VideoEntity>,
)
