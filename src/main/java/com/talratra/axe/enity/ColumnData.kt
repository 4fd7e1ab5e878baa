package com.talratra.axe.enity

/**
 * A group of departments (column management); child holds its departments.
 */
data class ColumnData(
    val name: String,
    val child: List<ColumnChild>
)
