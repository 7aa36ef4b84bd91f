/*
 * Serializable banner entry of HomeColumnBean that points to a video by video_id.
 */
package com.evdalin.net.bean

import java.io.Serializable

data class Banner(
val pic: String,
val title: String,
val titleAlias: String,
val video_id: String
) :Serializable
