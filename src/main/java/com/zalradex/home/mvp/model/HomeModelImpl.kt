/*
 * Implements HomeModel by building a HomeApi proxy from RetrofitHelper on every call and returning
 * the endpoint's Observable directly, with no mapping, caching or threading added here. Paged
 * calls fill in a limit of 20. The presenter receives the Observable and attaches the view
 * callback.
 */
package com.zalradex.home.mvp.model

import com.zalradex.home.api.HomeApi
import com.talratra.axe.enity.Article
import com.talratra.axe.enity.BannerData
import com.talratra.axe.enity.ColumnData
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.enity.HttpResult
import com.talratra.axe.enity.RecResBody
import com.talratra.axe.http.helper.RetrofitHelper
import com.talratra.axe.mvp.BaseModel
import io.reactivex.Observable

class HomeModelImpl : BaseModel(), HomeModel {
    override fun getTypeArticle(
        departmentId: Int,
        listType: Int,
        page: Int
    ): Observable<HttpResult<List<Article>>> {
        // The trailing 20 is the page size; it is repeated in getFind, getRecommend and getSearch,
        // so changing the page size means editing all four calls.
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getTypeArticle(
            departmentId,
            listType,
            page,
            20
        )
    }

    override fun getFocusOn(departmentId: Int): Observable<HttpResult<FocusOnData>> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getFocusOn(departmentId)
    }

    override fun getColumn(): Observable<HttpResult<List<ColumnData>>> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getColumn()
    }

    /**
     * Calls index/findIndex, while getRecommend below calls index/index_article_video; both yield
     * RecResBody with the same paging.
     */
    override fun getFind(page: Int): Observable<HttpResult<RecResBody>> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getFind(
            page,
            20
        )
    }

    override fun getRecommend(page: Int): Observable<HttpResult<RecResBody>> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getRecommend(
            page,
            20
        )
    }

    override fun getSearchHot(): Observable<HttpResult<List<String>>> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getSearchHot()
    }

    override fun getBanner(): Observable<HttpResult<BannerData>> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getBanner()
    }

    override fun getSearch(
        keyword: String,
        listType: Int,
        page: Int
    ): Observable<HttpResult<List<Article>>> {
        // keyword and listType pass through unchanged; only the limit is added here.
        return RetrofitHelper.getInstance().create(HomeApi::class.java)
            .getSearch(keyword, listType, page, 20)
    }

    override fun getFocusOnList(): Observable<HttpResult<List<FocusOnData>>> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getFocusOnList()
    }

}
