/*
 * Loads a paper by id and submits answers for it, both through a VideoModelImpl. Detail responses
 * reach showContent with their data field, while submission only calls showSubmit and never reads
 * the response.
 */
package com.zalradex.video.mvp.presenter

import com.zalradex.video.enity.AnswerDataBody
import com.zalradex.video.mvp.contract.PaperDetailsContract
import com.zalradex.video.mvp.model.VideoModel
import com.zalradex.video.mvp.model.VideoModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class PaperDetailsPresenter : BasePresenter<VideoModel, PaperDetailsContract.View>(),PaperDetailsContract.Presenter{
    override fun createModel(): VideoModel {
        return VideoModelImpl()
    }

    override fun getPaperDetail(id: Int) {
        mModel?.getPaperDetail(id)
            ?.ss(mModel,mView,isDialog = false){
                mView?.showContent(it.data)
            }
    }

    override fun getPaperAnswer(answerDataBody: AnswerDataBody) {
        // The AnswerDataBody is passed to the model as is, and its contents are not checked here.
        mModel?.getPaperAnswer(answerDataBody)
            ?.ss(mModel,mView,isDialog = false){
                mView?.showSubmit()
            }
    }
}
