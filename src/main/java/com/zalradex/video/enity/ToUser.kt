/*
 * Profile fields of the user a reply is addressed to.
 */
package com.zalradex.video.enity

data class ToUser(
    val avatar: String,
    val avatar_url: String,
    val hospital: String,
    val id: Int,
    val user_login: String,
    val user_nickname: String
)
