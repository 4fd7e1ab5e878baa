package com.talratra.axe.enity

/**
 * Extra media of an article; photos holds the pictures of three-picture rows.
 */
data class More(
    val photos: List<Photo>
)

data class Photo(
    val url: String
)
