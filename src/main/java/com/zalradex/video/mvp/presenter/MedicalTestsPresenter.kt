/*
 * Requests one page of the medical list from a VideoModelImpl and passes the response's data field
 * to the view's showContent.
 */
package com.zalradex.video.mvp.presenter

import com.zalradex.video.mvp.contract.MedicalTestsContract
import com.zalradex.video.mvp.model.VideoModel
import com.zalradex.video.mvp.model.VideoModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class MedicalTestsPresenter : BasePresenter<VideoModel, MedicalTestsContract.View>(),MedicalTestsContract.Presenter{
    override fun createModel(): VideoModel {
        return VideoModelImpl()
    }

    override fun getMedicalList(page: Int) {
        // The page number goes to the model unchanged, with no range check here.
        mModel?.getMedicalList(page)
            ?.ss(mModel,mView,isDialog = false){
                mView?.showContent(it.data)
            }
    }
}
