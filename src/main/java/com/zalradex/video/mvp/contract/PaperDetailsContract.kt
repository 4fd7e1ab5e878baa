/*
 * Contract for a single paper. The presenter loads the paper's details by id and submits the
 * answers as one AnswerDataBody.
 */
package com.zalradex.video.mvp.contract

import com.zalradex.video.enity.AnswerDataBody
import com.zalradex.video.enity.ResPaperDetailsData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface PaperDetailsContract {

    interface View : IView {


        fun showContent(resPaperDetailsData: ResPaperDetailsData)

        /**
         * Takes no argument, so the view receives no data from the submission result.
         */
        fun showSubmit()

    }

    interface Presenter : IPresenter<View> {

        ///获取试卷详情
        fun getPaperDetail(id: Int)

        //确认交卷
        fun getPaperAnswer(answerDataBody: AnswerDataBody)

    }
}
