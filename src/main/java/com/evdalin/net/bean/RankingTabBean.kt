/*
 * Ranking tab that pairs a column id with its display name.
 */
package com.evdalin.net.bean

data class RankingTabBean(
    val column_id: Int,
    val name: String,

)
