/*
 * Pairs a count with a list of papers; both are reassignable.
 */
package com.zalradex.video.enity

data class ResPaperListData(
    var count: Int, var list: List<PaperData>
)
