/*
 * Serializable update info: download link, version name, intro text, numeric version code and a
 * force-update flag.
 */
package com.evdalin.net.bean

import java.io.Serializable

data class UpdateBean(
    val download_url: String,
    val version: String,
    val intro: String,
    val version_code:Int,
    val force_update:Boolean,

) : Serializable
