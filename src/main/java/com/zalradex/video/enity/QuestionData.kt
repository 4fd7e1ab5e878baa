/*
 * One question with its options; myAnswer stays mutable after construction.
 */
package com.zalradex.video.enity

data class QuestionData(
    val id: Int, val ops: List<OpData>, val question_title: String, val question_type: Int, var myAnswer: String
)
