/*
 * The presenter checks or redoes a paper by paper_id. The check's ResPaperShowData reaches
 * showContent, while a redo calls only the parameterless showRedo.
 */
package com.zalradex.video.mvp.contract

import com.zalradex.video.enity.ResPaperShowData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface PaperShowContract {


    interface View : IView {


        fun showContent(resPaperListData: ResPaperShowData)

        fun showRedo()

    }

    interface Presenter : IPresenter<View> {

        fun getPaperCheck(paper_id: Int)

        fun getPaperRedo(paper_id: Int)

    }
}
