/*
 * Serializable home tab that pairs a display name with a column id.
 */
package com.evdalin.net.bean

import java.io.Serializable

data class HomeTabBean(
    val name: String,
    val column_id: Int,
): Serializable
