/*
 * Immutable banner record with image path, link url, visibility, order and type.
 */
package com.evdalin.net.bean

data class HomeBanner(
    val desc: String,
    val id: Int,
    val imagePath: String,
    val isVisible: Int,
    val order: Int,
    val title: String,
    val type: Int,
    val url: String
)
