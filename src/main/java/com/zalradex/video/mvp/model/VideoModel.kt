/*
 * Declares the network requests used by the video, paper and learning contracts. Each request
 * returns an RxJava Observable of HttpResult wrapping the payload, so callers get a stream to
 * subscribe to rather than data. Method names and parameters line up with the presenter contracts.
 * Apart from getPaperAnswer and getPaperRedo, each payload type is the one the matching view
 * callback takes. Paged methods take only a page number; the page size is not a parameter here.
 */
package com.zalradex.video.mvp.model

import com.zalradex.video.enity.AnswerDataBody
import com.zalradex.video.enity.CommentListData
import com.zalradex.video.enity.LikeData
import com.zalradex.video.enity.ReplyList
import com.zalradex.video.enity.ResPaperDetailsData
import com.zalradex.video.enity.ResPaperListData
import com.zalradex.video.enity.ResPaperShowData
import com.talratra.axe.enity.Article
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.enity.HttpResult
import com.talratra.axe.enity.VideoResBody
import com.talratra.axe.mvp.IModel

import io.reactivex.Observable

/**
 * Some requests share result types. getPaperAnswer and getPaperCheck both yield ResPaperShowData,
 * and getLike and getCollect both yield LikeData, so their handlers work with the same structure.
 */
interface VideoModel : IModel {

    ///一页20个
    abstract fun getVideo(page: Int): Observable<HttpResult<VideoResBody>>

    ///病症选择,一页20个
    abstract fun getVideoList(departmentId: Int, page: Int): Observable<HttpResult<List<Article>>>

    ///更多视频
    fun getMoreVideo(page: Int): Observable<HttpResult<List<Article>>>

    //视频详情
    fun getVideoDetails(id: Int): Observable<HttpResult<Article>>

    //文章详情
    fun getArticleDetails(id: Int): Observable<HttpResult<Article>>

    //病例详情
    fun getCasesDetails(id: Int): Observable<HttpResult<Article>>

    ///点赞
    fun getLike(id: Int, tableName: String): Observable<HttpResult<LikeData>>

    ///收藏
    fun getCollect(
            id: Int,
            title: String,
            url: String,
            thumbnail: String,
            description: String,
            tableName: String): Observable<HttpResult<LikeData>>

    ///评论数据
    fun getCommentList(objectId: Int, tableName: String, page: Int): Observable<HttpResult<List<CommentListData>>>

    ///添加评论
    fun getAddComment(objectId: Int, tableName: String, content: String, toUserId: Int, parentId: Int):
            Observable<HttpResult<ReplyList>>


    ///关注看学习
    fun getOnLearn(): Observable<HttpResult<List<FocusOnData>>>


    //快速评论
    fun getQuickReply(): Observable<HttpResult<List<String>>>


    ///试卷列表
    fun getMedicalList(page: Int): Observable<HttpResult<ResPaperListData>>

    ///试卷详情
    fun getPaperDetail(id: Int): Observable<HttpResult<ResPaperDetailsData>>

    ///提交试卷
    fun getPaperAnswer(answerDataBody: AnswerDataBody): Observable<HttpResult<ResPaperShowData>>

    ///开始测试
    fun getPaperCheck(paper_id: Int): Observable<HttpResult<ResPaperShowData>>

    //再测一次
    fun getPaperRedo(paper_id: Int): Observable<HttpResult<List<String>>>
}
