/*
 * Presenter that builds a VideoModelImpl as its model and, for each of three requests, calls the
 * matching model method and hands the response's data to the view.
 */
package com.zalradex.video.mvp.presenter

import com.zalradex.video.mvp.contract.VideoContract
import com.zalradex.video.mvp.model.VideoModel
import com.zalradex.video.mvp.model.VideoModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class VideoPresenter : BasePresenter<VideoModel, VideoContract.View>(), VideoContract.Presenter {
    override fun createModel(): VideoModel {
        return VideoModelImpl()
    }

    override fun getVideo(page: Int) {

        // The first page goes to showVideo, while getMoreVideo and getVideoList both feed
        // showContent.
        mModel?.getVideo(page)?.ss(mModel, mView, false) {
            mView?.showVideo(it.data)
        }
    }

    override fun getMoreVideo(page: Int) {
        mModel?.getMoreVideo(page)?.ss(mModel, mView, false) {
            mView?.showContent(it.data)
        }

    }

    override fun getVideoList(departmentId: Int, page: Int) {

        mModel?.getVideoList(departmentId, page)?.ss(mModel, mView, false) {
            mView?.showContent(it.data)
        }
    }
}
