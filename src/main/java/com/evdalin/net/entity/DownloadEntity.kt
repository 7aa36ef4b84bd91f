package com.evdalin.net.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * desc   : 本地下载任务实体类
 */
@Entity(tableName = "table_download")
data class DownloadEntity(
    @PrimaryKey
    var videoId: String = "-1", var title: String = "", var img: String = "",
    var saveTime: Long = 0, var video_type: Int = 2
) : LiveEvent {

}
