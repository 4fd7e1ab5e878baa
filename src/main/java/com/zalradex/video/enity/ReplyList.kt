/*
 * One reply's text, times and parent_id, plus the author and addressed-user objects.
 */
package com.zalradex.video.enity

data class ReplyList(
    val content: String,
    val create_time: Int,
    val format_create_time: String,
    val full_name: String,
    val id: Int,
    val parent_id: Int,
    val to_user: ToUser,
    val to_user_id: Int,
    val user: User,
    val user_id: Int
)
