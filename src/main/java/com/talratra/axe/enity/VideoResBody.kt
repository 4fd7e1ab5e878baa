package com.talratra.axe.enity

/**
 * Answer of video/video_index: the rows of the video list (no screen reads it yet).
 */
data class VideoResBody(
    val list: List<VideoListData>
)
