/*
 * Room entity for the search_history table; an id of zero makes Room generate one on insert.
 */
package com.evdalin.net.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_history")
data class SearchHistory(

    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    val keyword: String

)
