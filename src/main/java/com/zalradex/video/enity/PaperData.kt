/*
 * Immutable paper record; published_time is a Long, unlike CommentListData's Int create_time.
 */
package com.zalradex.video.enity

data class PaperData (
    val id: Int,
    val group_id: Int,
    val published_time: Long,
    val title: String,
    val is_answer: Int
)
