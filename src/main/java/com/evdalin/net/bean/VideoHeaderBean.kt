package com.evdalin.net.bean

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the "User-Agent" key, which is not a valid Kotlin name, onto user_agent.
 */
data class VideoHeaderBean(
    var ip: String?,
    @field:SerializedName(value = "User-Agent")
    var user_agent: String?
)
