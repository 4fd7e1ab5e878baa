/*
 * Wraps a question with the row type that a multiple-item adapter reads to choose each row's
 * layout.
 */
package com.zalradex.video.enity

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class PaperMultipleItem(override val itemType: Int, private val questionBean: QuestionData) : MultiItemEntity,
    Serializable {
    val data: QuestionData
        get() = questionBean

    companion object{
        const val FIRST_TYPE = 0   //问题标题
        const val SECOND_TYPE = 1  //问题选项
    }
}
