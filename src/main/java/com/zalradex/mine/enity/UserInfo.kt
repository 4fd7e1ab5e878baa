package com.zalradex.mine.enity

/**
 * The logged-in user (user/info): what SetActivity is opened with, user_login being the phone.
 */
data class UserInfo(
    val user_login: String,
    val user_nickname: String,
    val sex: Int,
    val avatar_url: String
)
