/*
 * Payload returned by both getLike and getCollect; every field is mutable.
 */
package com.zalradex.video.enity

data class LikeData (
    var post_like: Int,
    var post_favorites: Int,
    var hand_status: Int
)
