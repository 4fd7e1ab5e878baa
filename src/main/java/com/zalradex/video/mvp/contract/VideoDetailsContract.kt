/*
 * Drives a detail screen. Each presenter call loads or changes one thing, and there is a view
 * callback whose parameter type matches that result.
 */
package com.zalradex.video.mvp.contract

import com.zalradex.video.enity.CommentListData
import com.zalradex.video.enity.LikeData
import com.zalradex.video.enity.ReplyList
import com.talratra.axe.enity.Article
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface VideoDetailsContract {

    /**
     * showLike and showCollect both take LikeData. In VideoModel the video, article and case
     * loaders all yield an Article, so showVideo can take the result of any of the three.
     */
    interface View : IView {


        ///显示视频详情
        fun showVideo(videoData: Article)

        ///显示评论数据
        fun showCommentList(commentListData: List<CommentListData>)

        ///显示添加的评论
        fun showAddComment(replyList: ReplyList)

        ///显示点赞
        fun showLike(likeData: LikeData)

        ///显示快速评论
        fun showQuickReply(string: List<String>)


        /// 收藏
        fun showCollect(likeData: LikeData)


    }


    /**
     * The comment and like calls identify their target by a numeric id plus a tableName string.
     * VideoModelImpl forwards that same pair to VideoApi unchanged.
     */
    interface Presenter : IPresenter<View> {

        ///获取视频详情
        fun getVideoDetails(id: Int)

        ///获取文章详情
        fun getArticleDetails(id: Int)


        ///获取病例详情
        fun getCasesDetails(id: Int)


        ///获取评论数据
        fun getCommentList(objectId: Int, tableName: String, page: Int)

        ///添加评论
        fun getAddComment(objectId: Int, tableName: String, content: String, toUserId: Int, parentId: Int)

        ///添加点赞
        fun getLike(id: Int, tableName: String)

        ///快速评论
        fun getQuickReply()

        ///添加收藏
        fun getCollect(
                id: Int,
                title: String,
                url: String,
                thumbnail: String,
                description: String,
                tableName: String)


    }
}
