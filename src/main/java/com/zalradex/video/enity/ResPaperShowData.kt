/*
 * Pairs error_count with the list of error entries; both are reassignable.
 */
package com.zalradex.video.enity

data class ResPaperShowData(
    var error_count: Int, var error_list: List<ErrorData>
)
