package com.talratra.axe.enity

/**
 * A followed department (id, name), or the result of a follow toggle (hand_status 1 followed,
 * 0 unfollowed).
 */
data class FocusOnData(
    val id: Int,
    val name: String,
    val hand_status: Int
)
