/*
 * Fetches learn content through a VideoModelImpl and forwards the response's data field to the
 * Learn view's showContent.
 */
package com.zalradex.video.mvp.presenter

import com.zalradex.video.mvp.contract.LearnContract
import com.zalradex.video.mvp.model.VideoModel
import com.zalradex.video.mvp.model.VideoModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class LearnPresenter : BasePresenter<VideoModel, LearnContract.View>(), LearnContract.Presenter {
    override fun createModel(): VideoModel {
        return VideoModelImpl()
    }

    override fun getOnLearn() {
        // If mModel is null no request is made, and if mView is null when the lambda runs, the
        // data is dropped.
        mModel?.getOnLearn()
            ?.ss(mModel,mView,isDialog = false){
                mView?.showContent(it.data)
            }
    }
}
