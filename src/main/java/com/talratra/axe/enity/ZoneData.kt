package com.talratra.axe.enity

/**
 * A row of the recommended feed: type picks the provider (5: the colleges strip recColumn,
 * otherwise the row recList).
 */
data class ZoneData(
    var type: Int?,
    var recList: Article?,
    var recColumn: List<ColumnChild>?
)
