/*
 * Renders exam questions with one of two registered providers, choosing the view type from
 * question_type.
 */
package com.zalradex.video.adpter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.zalradex.video.adpter.paperprovider.PaperCheckItemProvider
import com.zalradex.video.adpter.paperprovider.PaperRadioItemProvider
import com.zalradex.video.enity.QuestionData

class PaperDetailsAdapter (data: MutableList<QuestionData>?)  : MultipleItemRvAdapter<QuestionData,BaseViewHolder>(data){

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(PaperRadioItemProvider())
        mProviderDelegate.registerProvider(PaperCheckItemProvider())
    }


    /**
     * Any question_type other than 0 or 1 falls back to view type 0, the same as single choice.
     */
    override fun getViewType(question: QuestionData): Int {
        // 0: single choice, 1: multiple choice
        return when (question.question_type) {
            0 -> 0
            1 -> 1
            else -> 0
        }
    }

    /**
     * finishInitialize calls registerItemProvider, and it must run here so that the view types map
     * to providers.
     */
    init {
        finishInitialize()
    }
}
