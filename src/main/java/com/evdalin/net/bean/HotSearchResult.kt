/*
 * Hot search reply that wraps a list of keyword strings in data.
 */
package com.evdalin.net.bean

data class HotSearchResult(
    val data: ArrayList<String>
)
