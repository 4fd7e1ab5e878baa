/*
 * One comment from getCommentList, with author data, timestamps and nested replies of the
 * ReplyList type that getAddComment returns.
 */
package com.zalradex.video.enity

data class CommentListData (
    val content: String,
    val create_time: Int,
    val format_create_time: String,
    val full_name: String,
    val id: Int,
    val parent_id: Int,
    val reply_list: List<ReplyList>,
    val to_user_id: Int,
    val user: User,
    val user_id: Int
)
