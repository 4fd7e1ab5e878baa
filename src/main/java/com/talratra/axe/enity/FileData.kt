package com.talratra.axe.enity

/**
 * An uploaded file; id is sent back when the profile is saved.
 */
data class FileData(
    val id: Int
)
