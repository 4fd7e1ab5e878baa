package com.talratra.axe.enity

/**
 * One page of the home feed: rows, the recommended colleges strip and the interstitial ad
 * (empty image: no ad).
 */
data class RecResBody(
    val list: List<Article>,
    val site_slide_reccolumn: List<ColumnChild>,
    val site_slide_indexopen: Slide
)
