/*
 * Calls the model's getPaperCheck and getPaperRedo for a paper_id. Check data goes to showContent,
 * while redo only triggers showRedo without reading the response.
 */
package com.zalradex.video.mvp.presenter

import com.zalradex.video.mvp.contract.PaperShowContract
import com.zalradex.video.mvp.model.VideoModel
import com.zalradex.video.mvp.model.VideoModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class PaperShowPresenter : BasePresenter<VideoModel, PaperShowContract.View>(),PaperShowContract.Presenter{
    override fun createModel(): VideoModel {
        return VideoModelImpl()
    }

    override fun getPaperCheck(paper_id: Int) {
        mModel?.getPaperCheck(paper_id)
            ?.ss(mModel,mView,isDialog = false){
                mView?.showContent(it.data)
            }
    }

    override fun getPaperRedo(paper_id: Int) {
        // showRedo is called only from the lambda passed to ss, not right after the request is
        // built.
        mModel?.getPaperRedo(paper_id)
            ?.ss(mModel,mView,isDialog = false){
                mView?.showRedo()
            }
    }
}
