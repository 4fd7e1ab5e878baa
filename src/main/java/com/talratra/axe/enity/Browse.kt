package com.talratra.axe.enity

/**
 * One message entry; is_read 0 means unread.
 */
data class Browse(
    val name: String,
    val cover: String,
    val is_read: Int
)
