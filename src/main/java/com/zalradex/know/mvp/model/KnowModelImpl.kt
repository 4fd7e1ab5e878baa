/*
 * Implements KnowModel by creating a KnowApi service from the shared RetrofitHelper on each call
 * and returning its Observable unchanged. The request only runs when a presenter subscribes to
 * that Observable.
 */
package com.zalradex.know.mvp.model

import com.talratra.axe.enity.Article
import com.talratra.axe.enity.ColumnChild
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.enity.HttpResult
import com.talratra.axe.enity.MyCollegeData
import com.talratra.axe.http.helper.RetrofitHelper
import com.talratra.axe.mvp.BaseModel
import com.zalradex.know.api.KnowApi
import io.reactivex.Observable

/**
 * Every paged list asks for 20 items, the same as the home and video lists.
 */
class KnowModelImpl : BaseModel(), KnowModel {
    override fun getMyCollege(page: Int): Observable<HttpResult<MyCollegeData>> {
        return RetrofitHelper.getInstance().create(KnowApi::class.java).getMyCollege(page, 20)
    }

    override fun getCollege(page: Int): Observable<HttpResult<List<ColumnChild>>> {
        return RetrofitHelper.getInstance().create(KnowApi::class.java).getCollege(page, 20)
    }

    override fun getGroupInfo(id: Int): Observable<HttpResult<ColumnChild>> {
        // A single college needs no page or limit, only its id.
        return RetrofitHelper.getInstance().create(KnowApi::class.java).getGroupInfo(id)
    }

    override fun getGroupFocusOn(id: Int): Observable<HttpResult<FocusOnData>> {
        // One endpoint both follows and unfollows; the FocusOnData result carries the state after
        // the toggle.
        return RetrofitHelper.getInstance().create(KnowApi::class.java).getGroupFocusOn(id)
    }

    override fun getGroupArticle(groupId: Int, listType: Int, page: Int): Observable<HttpResult<List<Article>>> {
        // The group, list type and page pass through unchanged; the model adds only the limit.
        return RetrofitHelper.getInstance().create(KnowApi::class.java)
            .getGroupArticle(groupId, listType, page, 20)
    }
}
