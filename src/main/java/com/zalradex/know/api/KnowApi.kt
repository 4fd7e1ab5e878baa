package com.zalradex.know.api

import com.talratra.axe.enity.Article
import com.talratra.axe.enity.ColumnChild
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.enity.HttpResult
import com.talratra.axe.enity.MyCollegeData
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit service for the colleges (groups) screens. Every endpoint is a POST, and each response
 * comes wrapped in HttpResult.
 */
interface KnowApi {

    /**
     * 我加入的学院和它们的文章（文章分页）
     */
    @POST("group/my_group")
    @FormUrlEncoded
    fun getMyCollege(
        @Field("page")
        page: Int,
        @Field("limit")
        limit: Int
    ): Observable<HttpResult<MyCollegeData>>

    /**
     * 全部学院
     */
    @POST("group/group_list")
    @FormUrlEncoded
    fun getCollege(
        @Field("page")
        page: Int,
        @Field("limit")
        limit: Int
    ): Observable<HttpResult<List<ColumnChild>>>

    /**
     * 学院详情
     */
    @POST("group/show")
    @FormUrlEncoded
    fun getGroupInfo(
        @Field("id")
        id: Int
    ): Observable<HttpResult<ColumnChild>>

    /**
     * 关注/取消关注学院，hand_status 为操作后的状态
     */
    @POST("group/group_collect")
    @FormUrlEncoded
    fun getGroupFocusOn(
        @Field("group_id")
        groupId: Int
    ): Observable<HttpResult<FocusOnData>>

    /**
     * 学院的视频、病例或文章，list_type 与 department/lists 相同（1 文章，2 病例，3 视频）
     */
    @POST("group/lists")
    @FormUrlEncoded
    fun getGroupArticle(
        @Field("group_id")
        groupId: Int,
        @Field("list_type")
        listType: Int,
        @Field("page")
        page: Int,
        @Field("limit")
        limit: Int
    ): Observable<HttpResult<List<Article>>>
}
