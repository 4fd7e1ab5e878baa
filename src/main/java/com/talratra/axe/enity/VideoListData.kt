package com.talratra.axe.enity

/**
 * A row of the video list: type 1 a strip of recVideo, otherwise one newVideo.
 */
data class VideoListData(
    val type: Int?,
    val newVideo: Article?,
    val recVideo: List<Article>?
)
