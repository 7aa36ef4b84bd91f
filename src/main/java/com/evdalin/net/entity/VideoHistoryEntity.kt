/*
 * Defines the Room row for table_video_history, one per video_id, holding a video's descriptive
 * metadata plus playback fields (progress, duration, video_index, saveTime). cover refreshes the
 * metadata from a VideoEntity without touching progress, duration, saveTime, zyTitle or url_type.
 */
package com.evdalin.net.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * video_id is the primary key, so each id maps to at most one history row; Serializable lets the
 * object be passed in serialized form.
 */
@Entity(tableName = "table_video_history")
data class VideoHistoryEntity(
    @PrimaryKey
    var video_id: String = "0",
    var title: String = "三体",
    var title_alias: String = "副标题",
    var desc: String = "侠盗飞车牛逼哄哄",
    var director: String = "杨磊",
    var performer: String = "张鲁一",
    var cat: String = "",
    var year: String = "2023",
    var area: String = "中国大陆",
    var share_url: String? = "http://www.baidu.com",
    var total_count: String = "15",
    var update_count: String = "10",
    var view_type: String = "1",
    var heng_pic: String = "https://www.wanandroid.com/blogimgs/62c1bd68-b5f3-4a3c-a649-7ca8c7dfabe6.png",
    var shu_pic: String = "https://www.wanandroid.com/blogimgs/62c1bd68-b5f3-4a3c-a649-7ca8c7dfabe6.png",
    var progress: Long = -1,
    var duration: Long = 0,
    var video_index: Int = 1,
    var saveTime: Long = 0,
    var zyTitle:String = "",
    var url_type : Int = 0
): Serializable {

    /**
     * Also overwrites video_id, so the row is re-keyed to the given video. Any playback state
     * stays as it was unless the caller sets it.
     */
    fun cover(videoEntity: VideoEntity) {
        this.video_id = videoEntity.video_id
        this.title = videoEntity.title
        this.title_alias = videoEntity.title_alias
        this.desc = videoEntity.desc
        this.director = videoEntity.director
        this.performer = videoEntity.performer
        this.cat = videoEntity.cat
        this.year = videoEntity.year
        this.area = videoEntity.area
        this.share_url = videoEntity.share_url
        // The counts are kept as text, so the VideoEntity values are stored in their toString
        // form.
        this.total_count = videoEntity.totalCount.toString()
        this.update_count = videoEntity.updateCount.toString()
        this.view_type = videoEntity.view_type
        this.heng_pic = videoEntity.heng_pic
        this.shu_pic = videoEntity.shu_pic
        this.video_index = videoEntity.video_index
    }

}
