/*
 * Hot search reply that carries its keywords in hot_word_list.
 */
package com.evdalin.net.bean

data class SearchHotBean(
   val hot_word_list:List<String>,
)
