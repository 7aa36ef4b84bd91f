/*
 * Room entity for rows of table_video_collect, keyed by video_id, whose fields are all stored as
 * text or numbers. The two ad fields marked @Ignore are not stored in the table. The computed
 * properties parse the category text and the episode-count strings on each read and fall back to
 * defaults when parsing fails.
 */
package com.evdalin.net.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.blankj.utilcode.util.GsonUtils

import java.io.Serializable

@Entity(tableName = "table_video_collect")
data class VideoEntity(
    @PrimaryKey
    var video_id: String = "0",//视频ID
    var title: String = "三体",//视频主标题
    var title_alias: String = "副标题",//视频副标题
    var desc: String = "侠盗飞车牛逼哄哄",//视频简介
    var director: String = "无",//导演
    var performer: String = "无",//主演
    var cat: String = "科幻剧集",//题材
    var year: String = "2023",//年份
    var area: String = "无",//地区
    var share_url: String? = null,//点击跳转地址
    var total_count: String = "1",//视频总集数
    var update_count: String = "1",//当前更新集数
    var view_type: String = "1",//显示形式类型
    var video_index: Int = 0,//显示形式数组对应的下标
    var video_type: String = "1",//视频类型
    var heng_pic: String = "https://www.wanandroid.com/blogimgs/62c1bd68-b5f3-4a3c-a649-7ca8c7dfabe6.png",//横版封面图片
    var shu_pic: String = "https://www.wanandroid.com/blogimgs/62c1bd68-b5f3-4a3c-a649-7ca8c7dfabe6.png",//竖版封面图片
    var saveTime: Long = 0L,//保存时间，默认为0
    @Ignore
    var is_show_ad: Int = 1,
    @Ignore
    var is_show_ad_type: Int = 1,
) : Serializable {

    /**
     * Bracketed text is parsed as a JSON string array. Other text is split on commas and only
     * quote marks are trimmed, so a, b yields "a" and " b" with its space. Any exception gives an
     * empty list.
     */
    val catArray: List<String> get() {
        return try {
            if (this.cat.isEmpty()) return listOf()

            if (this.cat.startsWith("[") && this.cat.endsWith("]")) {
                // JSON 数组形式
                val array = GsonUtils.fromJson(
                    this.cat,
                    Array<String>::class.java
                )
                array.toList()
            } else {
                this.cat.split(",").map { it.trim('"') }
            }
        } catch (e: Exception) {
            listOf()
        }
    }

    /**
     * If total_count is not an integer, the update count is used instead. For example, an empty
     * string falls back to updateCount, which is 1 if that also fails.
     */
    val totalCount: Int get() {
        return try {
            total_count.toInt()
        } catch (e: Exception) {
            updateCount
        }
    }

    /**
     * Non-numeric or empty update_count yields 1.
     */
    val updateCount: Int get() {
        return try {
            update_count.toInt()
        } catch (e: Exception) {
            1
        }
    }
}
