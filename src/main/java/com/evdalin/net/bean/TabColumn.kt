/*
 * Serializable column that holds a title, a plate id and a read-only video list.
 */
package com.evdalin.net.bean

import com.evdalin.net.entity.VideoEntity

import java.io.Serializable

data class TabColumn(
    val title: String,
    val plate_id: String,
    val videos: List<VideoEntity>,

) : Serializable
