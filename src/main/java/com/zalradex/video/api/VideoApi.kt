/*
 * Declares the app's HTTP endpoints for videos, case and article details, favorites, likes,
 * comments, subscribed departments and papers as a Retrofit interface, whose implementation
 * Retrofit generates at runtime. Each method maps to one path relative to the client's base URL.
 * Each method returns an RxJava Observable of HttpResult wrapping the typed payload, so no request
 * goes out until a caller subscribes. The list endpoints page with a page and limit pair. The
 * paper endpoints list papers, load one by id, post answers and fetch results or redo items for a
 * paper id.
 */
package com.zalradex.video.api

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
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface VideoApi {

    /**
     * 获取视频列表
     */
    @FormUrlEncoded
    @POST("video/video_index")
    fun getVideo(
        @Field("page") page :Int,
        @Field("limit") limit: Int
    ):Observable<HttpResult<VideoResBody>>

    /**
     * 视频详情
     */
    @FormUrlEncoded
    @POST("video/show")
    fun getVideoDetails(
        @Field("id") id :Int
    ):Observable<HttpResult<Article>>

    /**
     * 视频列表
     */
    @FormUrlEncoded
    @POST("video/videolist")
    fun getVideoList( @Field("department_id") department_id :Int,
                      @Field("page") page :Int,
                      @Field("limit") limit :Int):Observable<HttpResult<List<Article>>>

    /**
     * 病例详情
     */
    @FormUrlEncoded
    @POST("cases/show")
    fun getCasesDetails(
        @Field("id") id :Int
    ):Observable<HttpResult<Article>>


    /**
     * 详情
     */
    @FormUrlEncoded
    @POST("article/show")
    fun getArticleDetails(
        @Field("id") id :Int
    ):Observable<HttpResult<Article>>

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("favorite/obj_collect")
    fun getCollect( @Field("id") obj_id: Int,
        @Field("title") obj_title: String,
        @Field("url") obj_url: String,
        @Field("thumbnail") obj_thumbnail: String,
        @Field("description") obj_description: String,
        @Field("table_name") obj_table_name: String):Observable<HttpResult<LikeData>>


    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("like/obj_like")
    fun getLike(@Field("id") obj_id: Int,
                @Field("table_name") obj_table_name: String):Observable<HttpResult<LikeData>>
    /**
     * 获取推荐视频
     */
    @FormUrlEncoded
    @POST("video/recommend_video")
    fun getMoreVideo(
        @Field("page") page :Int,
        @Field("limit") limit: Int
    ):Observable<HttpResult<List<Article>>>

    /**
     * 获取快捷回复
     */
    @GET("comments/quick_comment_list")
    fun getQuickReply():Observable<HttpResult<List<String>>>




    /**
     * 获取评论列表
     */
    @FormUrlEncoded
    @POST("comments/comment_list")
    fun getCommentList(
        @Field("object_id") obj_id :Int,
        @Field("table_name") table_name :String,
        @Field("page") page :Int,
        @Field("limit") limit :Int
    ):Observable<HttpResult<List<CommentListData>>>


    /**
     * 发表评论
     */
    @FormUrlEncoded
    @POST("comments/setComments")
    fun getAddComment(
        @Field("object_id") object_id :Int,
        @Field("table_name") table_name :String,
        @Field("content") content :String,
        @Field("to_user_id") to_user_id :Int,
        @Field("parent_id") parent_id :Int
    ):Observable<HttpResult<ReplyList>>

    /**
     * 已经订阅的部门
     */
    @POST("department/learn_list")
    fun getOnLearn():Observable<HttpResult<List<FocusOnData>>>


    /**
     * 获取资源列表
     */
    @FormUrlEncoded
    @POST("paper/index")
    fun getMedicalList( @Field("page") page :Int,
                        @Field("limit") limit :Int):Observable<HttpResult<ResPaperListData>>

    /**
     * 获取试卷详情
     */
    @FormUrlEncoded
    @POST("paper/detail")
    fun getPaperDetail( @Field("id") paper_id :Int):Observable<HttpResult<ResPaperDetailsData>>

    /**
     * 获取试卷结果
     */
    @POST("paper/answer")
    fun getPaperAnswer(@Body answerDataBody: AnswerDataBody):Observable<HttpResult<ResPaperShowData>>

    /**
     * 获取具体试卷
     */
    @FormUrlEncoded
    @POST("paper/check")
    fun getPaperCheck( @Field("paper_id") paper_id :Int):Observable<HttpResult<ResPaperShowData>>

    /**
     * 获取试卷错误，填空等
     */
    @FormUrlEncoded
    @POST("paper/redo")
    fun getPaperRedo(@Field("paper_id") paper_id :Int):Observable<HttpResult<List<String>>>
}
