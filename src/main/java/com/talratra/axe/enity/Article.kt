/*
 * Holds one article's data as a flat record that pairs numeric fields with text fields. Most
 * properties are read-only. Only table_name, url, comment_count, info and content can be
 * reassigned after construction.
 */
package com.talratra.axe.enity

/**
 * Equality, hashCode, toString and copy cover every constructor property, including the five var
 * ones. Reassigning one of those on an instance already stored in a hash-based set or map changes
 * its hash code. Every type is non-nullable, so Kotlin callers must supply a value for every
 * field.
 */
data class Article(
        val avatar: String,
        val is_top: Int,
        val avatar_url: String,
        val category_id: Int,
        val category_name: String,
        val check_status: Int,
        val create_time: Long,
        val group_id: Int,
        val group_img: String,
        val group_name: String,
        val hospital: String,
        val id: Int,
        val user_id: Int,
        val is_collect: Int,
        val is_like: Int,
        val more: More,
        val post_excerpt: String,
        val post_favorites: Int,
        val post_hits: Int,
        val post_like: Int,
        val post_title: String,
        val professional_id: Int,
        val professional_name: String,
        val published_time: String,
        val show_type: Int,
        var table_name: String,
        val thumbnail: String,
        val user_email: String,
        val user_login: String,
        val user_nickname: String,
        val user_realname: String,
        val department_name: String,
        val excerpt: String,
        val format_post_hits: String,
        val title: String,
        val video_id: String,
        val video_time: String,
        var url: String,
        var comment_count:Int,
        var info:Info,
        var content:String
)
