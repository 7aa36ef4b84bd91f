/*
 * Room row for a video download task, keyed by id, storing the task and video as JSON strings
 * along with progress and header fields; getVideoEntity and videoItemTask parse that JSON anew on
 * each call.
 */
package com.evdalin.net.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.blankj.utilcode.util.GsonUtils
import com.jeremyliao.liveeventbus.core.LiveEvent
import download.DownloadTask
import java.io.Serializable

/**
 * desc   : 本地下载任务实体类
 */
@Entity(tableName = "table_video_download")
data class DownloadVideoEntity(
    var videoId: String = "-1",
    var taskData: String = "",
    var videoData: String = "",
    var index: Int = 0,
    var percentage: Int = 0,
    var url: String = "",
    var show_index: String = "",
    var ip: String? = null,
    var userAgent: String? = null, var progress: Long = -1,
    var zyTitle: String = "",
    @PrimaryKey var id: String = ""
) : LiveEvent, Serializable {

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is DownloadVideoEntity) {
            return false
        }
        // Only id is compared, matching hashCode, so copies that differ in progress count as
        // equal.
        return id == obj.id
    }

    fun getHeader(): Map<String, String>? {
        // Returns null, not an empty map, when neither header value is set; with only userAgent
        // set, the map holds one User-Agent entry.
        if (ip == null && userAgent == null) {
            return null
        }
        val header = HashMap<String, String>()
        ip?.let {
            header["ip"] = ip!!
        }
        userAgent?.let {
            header["User-Agent"] = userAgent!!
        }
        return header
    }

    fun getVideoEntity(): VideoEntity {
        return GsonUtils.fromJson(videoData, VideoEntity::class.java)
    }

    val videoItemTask: DownloadTask get() {
        return GsonUtils.fromJson(taskData, DownloadTask::class.java)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
