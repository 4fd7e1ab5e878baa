/*
 * Pairs a view that shows a list of FocusOnData with a presenter whose getOnLearn takes no
 * arguments and fetches that list.
 */
package com.zalradex.video.mvp.contract

import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface LearnContract {
    interface View : IView {

        ///显示内容
        fun showContent(focusOnData: List<FocusOnData>)


    }

    interface Presenter : IPresenter<View> {


        fun getOnLearn()
    }
}
