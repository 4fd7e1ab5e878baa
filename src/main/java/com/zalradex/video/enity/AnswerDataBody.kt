/*
 * Request body for getPaperAnswer: a paper id plus three per-question lists.
 */
package com.zalradex.video.enity

data class AnswerDataBody(
    val paper_id: Int,
    val answer: List<String>,
    val question_id: List<Int>,
    val question_type: List<Int>
)
