/*
 * Groups a paper's info, its question result and an is_answer integer.
 */
package com.zalradex.video.enity

data class ResPaperDetailsData(
    var is_answer: Int, var paper_info: PaperInfoData, var question_res: QuestionResData
)
