package com.talratra.axe.enity

/**
 * The content record inside a feed row (Article.info): article, case or video.
 */
data class Info(
    val id: Int,
    val title: String,
    val post_title: String,
    val post_excerpt: String,
    val content: String,
    val table_name: String,
    val show_type: Int,
    val thumbnail: String,
    val more: More?,
    val group_id: Int,
    val group_name: String,
    val group_img: String,
    val published_time: String,
    val post_hits: Int,
    val post_like: Int,
    val comment_count: Int,
    val is_like: Int,
    val video_id: String,
    val video_time: String
)
