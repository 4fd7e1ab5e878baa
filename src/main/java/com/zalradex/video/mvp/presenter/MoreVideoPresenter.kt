/*
 * Loads one page of further videos through a VideoModelImpl and shows the response's data field
 * via showContent.
 */
package com.zalradex.video.mvp.presenter

import com.zalradex.video.mvp.contract.MoreVideoContract
import com.zalradex.video.mvp.model.VideoModel
import com.zalradex.video.mvp.model.VideoModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class MoreVideoPresenter : BasePresenter<VideoModel, MoreVideoContract.View>(), MoreVideoContract.Presenter {
    override fun createModel(): VideoModel {
        return VideoModelImpl()
    }

    override fun getMoreVideo(page: Int) {
        // Every call sends its own request and this class keeps no page count, so the caller
        // tracks which page comes next.
        mModel?.getMoreVideo(page)
            ?.ss(mModel,mView,isDialog = false){
                mView?.showContent(it.data)
            }
    }

}
