package com.zalradex.know.mvp.model

import com.talratra.axe.enity.Article
import com.talratra.axe.enity.ColumnChild
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.enity.HttpResult
import com.talratra.axe.enity.MyCollegeData
import com.talratra.axe.mvp.IModel
import io.reactivex.Observable

/**
 * Backs KnowPresenter, KnowDetailsPresenter and TeamArticlePresenter. Paged calls take just a page
 * number because the implementation supplies the limit.
 */
interface KnowModel : IModel {
    fun getMyCollege(page: Int): Observable<HttpResult<MyCollegeData>>
    fun getCollege(page: Int): Observable<HttpResult<List<ColumnChild>>>
    fun getGroupInfo(id: Int): Observable<HttpResult<ColumnChild>>
    fun getGroupFocusOn(id: Int): Observable<HttpResult<FocusOnData>>
    fun getGroupArticle(groupId: Int, listType: Int, page: Int): Observable<HttpResult<List<Article>>>
}
