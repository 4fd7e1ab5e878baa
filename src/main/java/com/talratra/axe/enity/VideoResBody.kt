package com.talratra.axe.enity

/**
 * Answer of video/video_index: recommended and newest videos.
 */
data class VideoResBody(
    val rec_video: List<Article>,
    val new_video: List<Article>
)
