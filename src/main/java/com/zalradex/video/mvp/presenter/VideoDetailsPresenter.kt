/*
 * Backs a detail screen for videos, articles and cases, plus likes, collects and comments, with
 * every request made through a VideoModelImpl. Each method forwards its arguments to the matching
 * model call and passes the response's data field to one view callback. This class adds no state
 * of its own, so callers may invoke the methods in any order.
 */
package com.zalradex.video.mvp.presenter

import com.zalradex.video.mvp.contract.VideoDetailsContract
import com.zalradex.video.mvp.model.VideoModel
import com.zalradex.video.mvp.model.VideoModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class VideoDetailsPresenter : BasePresenter<VideoModel, VideoDetailsContract.View>(),VideoDetailsContract.Presenter{
    override fun createModel(): VideoModel {
        return VideoModelImpl()
    }

    override fun getVideoDetails(id: Int) {
        mModel?.getVideoDetails(id)
            ?.ss(mModel,mView,isDialog = false){
                mView?.showVideo(it.data)
            }
    }

    override fun getArticleDetails(id: Int) {
        // Articles and cases reuse showVideo, so the view gets their data through the same
        // callback as videos.
        mModel?.getArticleDetails(id)
            ?.ss(mModel,mView,isDialog = false){
                mView?.showVideo(it.data)
            }
    }

    override fun getCasesDetails(id: Int) {
        mModel?.getCasesDetails(id)
            ?.ss(mModel,mView,isDialog = false){
                mView?.showVideo(it.data)
            }
    }

    override fun getLike(id: Int, tableName: String) {
        mModel?.getLike(id, tableName)
            ?.ss(mModel,mView,isDialog = false){
                mView?.showLike(it.data)
            }
    }

    override fun getCollect(id: Int,title: String,url: String,thumbnail: String,description: String,tableName: String) {
        // All six values go to the model in the same order as the parameters.
        mModel?.getCollect(id,title,url,thumbnail,description,tableName)
            ?.ss(mModel,mView,isDialog = false){
                mView?.showCollect(it.data)
            }
    }

    override fun getCommentList(objectId: Int,tableName: String,page: Int) {
        mModel?.getCommentList(objectId, tableName,page)
            ?.ss(mModel,mView,isDialog = false){
                mView?.showCommentList(it.data)
            }
    }

    override fun getAddComment(objectId: Int, tableName: String, content: String,toUserId: Int,parentId: Int) {
        // toUserId and parentId are forwarded unchanged, and this presenter does not check them
        // before the request.
        mModel?.getAddComment(objectId, tableName,content,toUserId,parentId)
            ?.ss(mModel,mView,isDialog = false){
                mView?.showAddComment(it.data)
            }
    }

    override fun getQuickReply() {
        mModel?.getQuickReply()
            ?.ss(mModel,mView,isDialog = false){
                mView?.showQuickReply(it.data)
            }
    }
}
