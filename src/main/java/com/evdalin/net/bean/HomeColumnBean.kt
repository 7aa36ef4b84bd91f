/*
 * Payload of homeColumn; tabColumn is filled from the JSON key "tab_column".
 */
package com.evdalin.net.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HomeColumnBean(
    val banner: List<Banner>,
    @SerializedName("tab_column")
    val tabColumn: List<TabColumn>
):Serializable
