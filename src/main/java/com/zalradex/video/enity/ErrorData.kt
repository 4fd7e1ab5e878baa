/*
 * Question with its options and correct ids; only app_answers is reassignable.
 */
package com.zalradex.video.enity

data class ErrorData (
    val answers: List<String>,
    var app_answers: String,
    val id: Int,
    val ops: List<OpData>,
    val question_title: String,
    val question_type: Int,
    val true_ids: List<Int>
)
