/*
 * Data class holding a user's id, login, nickname, two avatar fields and hospital.
 */
package com.zalradex.video.enity

data class User(
        val avatar: String,
        val avatar_url: String,
        val id: Int,
        val user_login: String,
        val user_nickname: String,
        val hospital: String
)
