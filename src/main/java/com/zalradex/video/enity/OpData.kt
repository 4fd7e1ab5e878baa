package com.zalradex.video.enity

/**
 * isSelect and is_chose are mutable, so selection can change after parsing.
 */
data class OpData (
    val id: Int,
    val is_true: Int,
    val option_title: String,
    val question_id: Int,
    var is_chose: Int,
    var isSelect: Boolean
)
