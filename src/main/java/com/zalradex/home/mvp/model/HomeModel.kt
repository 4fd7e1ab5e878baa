/*
 * Model interface shared by HomePresenter, ColumnPresenter and SearchPresenter, each of which
 * builds a HomeModelImpl in createModel. It mirrors HomeApi but drops the limit argument, so paged
 * methods take only the page and the implementation fixes the page size.
 */
package com.zalradex.home.mvp.model

import com.talratra.axe.enity.Article
import com.talratra.axe.enity.BannerData
import com.talratra.axe.enity.ColumnData
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.enity.HttpResult
import com.talratra.axe.enity.RecResBody
import com.talratra.axe.mvp.IModel
import io.reactivex.Observable

interface HomeModel : IModel {
    fun getFind(page:Int): Observable<HttpResult<RecResBody>>
    fun getRecommend(page:Int): Observable<HttpResult<RecResBody>>
    fun getSearchHot(): Observable<HttpResult<List<String>>>
    fun getBanner(): Observable<HttpResult<BannerData>>
    fun getSearch(keyword:String,listType:Int,page:Int): Observable<HttpResult<List<Article>>>
    fun getFocusOnList(): Observable<HttpResult<List<FocusOnData>>>
    fun getColumn(): Observable<HttpResult<List<ColumnData>>>
    fun getFocusOn(departmentId: Int): Observable<HttpResult<FocusOnData>>
    fun getTypeArticle(departmentId:Int,listType:Int,page:Int): Observable<HttpResult<List<Article>>>

}
