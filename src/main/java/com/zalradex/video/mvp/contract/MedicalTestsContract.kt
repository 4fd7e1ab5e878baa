/*
 * Pairs a paged load with its view. getMedicalList takes a page number, and showContent receives
 * the whole ResPaperListData for that page rather than a bare list.
 */
package com.zalradex.video.mvp.contract

import com.zalradex.video.enity.ResPaperListData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface MedicalTestsContract {


    interface View : IView {


        fun showContent(resPaperListData: ResPaperListData)

    }

    interface Presenter : IPresenter<MedicalTestsContract.View> {

        fun getMedicalList(page: Int)

    }

}
