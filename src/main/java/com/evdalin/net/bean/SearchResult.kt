/*
 * Search reply that groups its results into named video categories.
 */
package com.evdalin.net.bean

data class SearchResult(
    val data: ArrayList<SearchCategoryResult>,
)
