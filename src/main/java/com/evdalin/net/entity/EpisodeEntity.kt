/*
 * Holds URL, header, source and flag fields as a mutable, serializable record; every field has a
 * default, so Kotlin also generates a no-argument constructor.
 */
package com.evdalin.net.entity

import java.io.Serializable

data class EpisodeEntity(
    var url: String = "",
    var url_type: Int = 0,
    var is_downLoad: Int = 1,
    var is_show_ad: Boolean = true,
    var is_show_ad_type: Boolean = false,
    var url_header: String = "",
    var ts_header: String = "",
    var web_url: String = "",
    var real_web_url: String = "",
    var source_count: Int = 3,
    var source_name: String = "",
    var source_id: Int = 0,
    var is_downLoad_local: Boolean = false,
    var local_url: String = "",
) : Serializable
