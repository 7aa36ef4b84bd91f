/*
 * Mutable tab with a name and column id; it is not a data class, so instances compare by
 * reference.
 */
package com.evdalin.net.bean

class Tab(
    var name: String,
    var column_id: Int,
)
