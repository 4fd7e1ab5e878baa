/*
 * Declares the home module's Retrofit endpoints, each a POST returning an RxJava Observable of
 * HttpResult that wraps the payload. Paged endpoints send page and limit as form fields.
 * HomeModelImpl supplies the limit, so callers only choose the page.
 */
package com.zalradex.home.api

import com.talratra.axe.enity.Article
import com.talratra.axe.enity.BannerData
import com.talratra.axe.enity.ColumnData
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.enity.HttpResult
import com.talratra.axe.enity.RecResBody
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface HomeApi {
    @POST("index/findIndex")
    @FormUrlEncoded
    fun getFind(
        @Field("page")
        page: Int,
        @Field("limit")
        limit: Int
    ): Observable<HttpResult<RecResBody>>

    @POST("index/index_article_video")
    @FormUrlEncoded
    fun getRecommend(
        @Field("page")
        page: Int,
        @Field("limit")
        limit: Int
    ): Observable<HttpResult<RecResBody>>

    /**
     * Endpoints without parameters are plain POSTs with no form body.
     */
    @POST("system/hot_search")
    fun getSearchHot(): Observable<HttpResult<List<String>>>

    @POST("index/findTop")
    fun getBanner(): Observable<HttpResult<BannerData>>

    @POST("department/collect_list")
    fun getFocusOnList(): Observable<HttpResult<List<FocusOnData>>>

    @POST("index/department_list")
    fun getColumn(): Observable<HttpResult<List<ColumnData>>>

    @POST("department/department_collect")
    @FormUrlEncoded
    fun getFocusOn(
        @Field("department_id")
        departmentId: Int
    ): Observable<HttpResult<FocusOnData>>

    /**
     * list_type is forwarded unchanged from HomePresenter.getTypeArticle and
     * SearchPresenter.getSearch; nothing here restricts its range.
     */
    @POST("department/lists")
    @FormUrlEncoded
    fun getTypeArticle(
        @Field("department_id")
        departmentId: Int,
        @Field("list_type")
        listType: Int,
        @Field("page")
        page: Int,
        @Field("limit")
        limit: Int
    ): Observable<HttpResult<List<Article>>>

    @POST("portal/search")
    @FormUrlEncoded
    fun getSearch(
        @Field("keyword")
        keyword: String,
        @Field("list_type")
        listType: Int,
        @Field("page")
        page: Int,
        @Field("limit")
        limit: Int
    ): Observable<HttpResult<List<Article>>>

}
