/*
 * Pairs a reported count with a list of questions.
 */
package com.zalradex.video.enity

data class QuestionResData(
    val count: Int, val list: List<QuestionData>
)
