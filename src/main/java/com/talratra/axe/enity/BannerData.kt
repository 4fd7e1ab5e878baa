package com.talratra.axe.enity

/**
 * Banner slides of the home feed.
 */
data class BannerData(
    val slide_list: List<Slide>
)

/**
 * One slide: its picture, the page it opens and that page's title.
 */
data class Slide(
    val image: String,
    val url: String,
    val title: String
)
