/*
 * Serializable group of videos, held as a read-only list, under one name.
 */
package com.evdalin.net.bean

import com.evdalin.net.entity.VideoEntity

import java.io.Serializable

data class SearchBean(
    val data:List<VideoEntity>,
    val name:String

): Serializable
