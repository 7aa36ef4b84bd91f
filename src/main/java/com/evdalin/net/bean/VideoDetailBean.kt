package com.evdalin.net.bean

/**
 * Counts and year are held as strings and share_url as Any, so callers must convert or type-check
 * them before use.
 */
data class VideoDetailBean(
    // 区域
    val area: String,
    // 类别
    val cat: String,
    // 内容简介
    val desc: String,
    // 导演
    val director: String,
    // 横图
    val heng_pic: String,
    // 演员
    val performer: String,
    val share_url: Any,
    // 竖图
    val shu_pic: String,
    // 标题
    val title: String,
    // 别名
    val title_alias: String,
    // 总集数
    val total_count: String,
    // 更新到多少集
    val update_count: String,
    // 类型
    val video_type: String,
    // 年代
    val year: String
)
