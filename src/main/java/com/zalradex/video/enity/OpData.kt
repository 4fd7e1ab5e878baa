package com.zalradex.video.enity

/**
 * isSelect is the only mutable field, so selection can change after parsing.
 */
data class OpData (
    val id: Int,
    val is_true: Int,
    val option_title: String,
    val question_id: Int,
    val is_chose: Int,
    var isSelect: Boolean
)
