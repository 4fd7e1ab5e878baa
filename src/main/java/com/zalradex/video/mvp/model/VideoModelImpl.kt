/*
 * Implements VideoModel by forwarding each call to the VideoApi service obtained through
 * RetrofitHelper. The class keeps no fields, so every method calls
 * RetrofitHelper.getInstance().create(VideoApi::class.java) again, and calls may come in any
 * order. Paged methods append a fixed page size that callers cannot change: 20 for videos and
 * papers, 10 for comments. All other arguments pass through unchanged, and the Observable is
 * handed back without being subscribed.
 */
package com.zalradex.video.mvp.model

import com.zalradex.video.api.VideoApi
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
import com.talratra.axe.http.helper.RetrofitHelper
import com.talratra.axe.mvp.BaseModel

import io.reactivex.Observable

class VideoModelImpl : BaseModel(), VideoModel {

    /**
     * getVideo(2) becomes VideoApi.getVideo(2, 20). The page number is not checked, so zero or
     * negative values reach the API as is.
     */
    override fun getVideo(page: Int): Observable<HttpResult<VideoResBody>> {
        return RetrofitHelper.getInstance().create(VideoApi::class.java).getVideo(page, 20)
    }

    /**
     * getVideoList(5, 1) calls VideoApi.getVideoList(5, 1, 20).
     */
    override fun getVideoList(departmentId: Int, page: Int): Observable<HttpResult<List<Article>>> {
        return RetrofitHelper.getInstance().create(VideoApi::class.java).getVideoList(departmentId, page, 20)

    }

    override fun getMoreVideo(page: Int): Observable<HttpResult<List<Article>>> {
        return RetrofitHelper.getInstance().create(VideoApi::class.java).getMoreVideo(page, 20)
    }

    /**
     * The video, article and case detail methods each take only an id and produce an Article. They
     * differ only in which VideoApi method they call.
     */
    override fun getVideoDetails(id: Int): Observable<HttpResult<Article>> {
        return RetrofitHelper.getInstance().create(VideoApi::class.java).getVideoDetails(id)

    }

    override fun getArticleDetails(id: Int): Observable<HttpResult<Article>> {
        return RetrofitHelper.getInstance().create(VideoApi::class.java).getArticleDetails(id)

    }

    override fun getCasesDetails(id: Int): Observable<HttpResult<Article>> {
        return RetrofitHelper.getInstance().create(VideoApi::class.java).getCasesDetails(id)

    }

    override fun getLike(id: Int, tableName: String): Observable<HttpResult<LikeData>> {
        return RetrofitHelper.getInstance().create(VideoApi::class.java).getLike(id, tableName)
    }

    /**
     * All six values reach the API in the same order as given, with no checks on empty strings.
     */
    override fun getCollect(
            id: Int,
            title: String,
            url: String,
            thumbnail: String,
            description: String,
            tableName: String
    ): Observable<HttpResult<LikeData>> {
        return RetrofitHelper.getInstance()
                .create(VideoApi::class.java)
                .getCollect(id, title, url, thumbnail, description, tableName)
    }

    /**
     * Comments use a page size of 10, half that of the video lists. getCommentList(7, t, 3) calls
     * the API with (7, t, 3, 10).
     */
    override fun getCommentList(objectId: Int, tableName: String, page: Int)
            : Observable<HttpResult<List<CommentListData>>> {
        return RetrofitHelper.getInstance()
                .create(VideoApi::class.java).getCommentList(objectId, tableName, page, 10)
    }

    /**
     * Nothing is added or changed here. The content, toUserId and parentId reach the API in the
     * same order, and the API result comes back as ReplyList.
     */
    override fun getAddComment(
            objectId: Int,
            tableName: String,
            content: String,
            toUserId: Int,
            parentId: Int
    ): Observable<HttpResult<ReplyList>> {
        return RetrofitHelper.getInstance()
                .create(VideoApi::class.java)
                .getAddComment(objectId, tableName, content, toUserId, parentId)
    }

    override fun getOnLearn(): Observable<HttpResult<List<FocusOnData>>> {
        return RetrofitHelper.getInstance()
                .create(VideoApi::class.java)
                .getOnLearn()
    }

    override fun getQuickReply(): Observable<HttpResult<List<String>>> {
        return RetrofitHelper.getInstance()
                .create(VideoApi::class.java)
                .getQuickReply()
    }

    /**
     * Papers page like videos: getMedicalList(1) calls the API with (1, 20).
     */
    override fun getMedicalList(page: Int): Observable<HttpResult<ResPaperListData>> {
        return RetrofitHelper.getInstance()
                .create(VideoApi::class.java)
                .getMedicalList(page, 20)
    }

    override fun getPaperDetail(id: Int): Observable<HttpResult<ResPaperDetailsData>> {
        return RetrofitHelper.getInstance()
                .create(VideoApi::class.java)
                .getPaperDetail(id)
    }

    /**
     * Starting a test and submitting answers both resolve to ResPaperShowData.
     */
    override fun getPaperCheck(paper_id: Int): Observable<HttpResult<ResPaperShowData>> {
        return RetrofitHelper.getInstance()
                .create(VideoApi::class.java)
                .getPaperCheck(paper_id)
    }

    /**
     * The AnswerDataBody is passed whole; none of its contents are read or built here.
     */
    override fun getPaperAnswer(answerDataBody: AnswerDataBody): Observable<HttpResult<ResPaperShowData>> {
        return RetrofitHelper.getInstance()
                .create(VideoApi::class.java)
                .getPaperAnswer(answerDataBody)
    }

    /**
     * Unlike getPaperCheck, the same paper_id here yields a List<String> rather than
     * ResPaperShowData.
     */
    override fun getPaperRedo(paper_id: Int): Observable<HttpResult<List<String>>> {
        return RetrofitHelper.getInstance()
                .create(VideoApi::class.java)
                .getPaperRedo(paper_id)
    }


}
