/*
 * Requests one page of a group's articles of a given list type and passes the returned data to the
 * view's showContent. Nothing is requested while the model is null, and the result is dropped if
 * the view is null.
 */
package com.zalradex.know.mvp.presenter

import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter
import com.zalradex.know.mvp.contract.TeamArticleContract
import com.zalradex.know.mvp.model.KnowModel
import com.zalradex.know.mvp.model.KnowModelImpl

class TeamArticlePresenter : BasePresenter<KnowModel, TeamArticleContract.View>(), TeamArticleContract.Presenter {
    override fun createModel(): KnowModel {
        return KnowModelImpl()
    }

    override fun getGroupArticle(groupId: Int, listType: Int, page: Int) {
        mModel?.getGroupArticle(groupId, listType, page)?.ss(mModel, mView, false) {
            mView?.showContent(it.data)
        }
    }
}
