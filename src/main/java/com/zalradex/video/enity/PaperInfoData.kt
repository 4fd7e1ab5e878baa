/*
 * Holds one paper's id, published time, title and description as values.
 */
package com.zalradex.video.enity

data class PaperInfoData(
    val id: Int,
    val published_time: Long,
    val title: String,
    val description: String
)
