/*
 * Runs the search screen's two requests, hot search terms and keyword search, against HomeModel
 * and forwards each result's data to showHot or showContent.
 */
package com.zalradex.home.mvp.presenter

import com.zalradex.home.mvp.contract.SearchContract
import com.zalradex.home.mvp.model.HomeModel
import com.zalradex.home.mvp.model.HomeModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class SearchPresenter : BasePresenter<HomeModel, SearchContract.View>(),
    SearchContract.Presenter {
    override fun getSearchHot() {
        mModel?.getSearchHot()?.ss(mModel, mView, false) { it ->
            mView?.showHot(it.data)
        }
    }

    /**
     * Unlike the other presenters, this override returns a non-null HomeModel, which Kotlin allows
     * when narrowing the return type.
     */
    override fun createModel(): HomeModel {
        return HomeModelImpl()
    }

    override fun getSearch(keyword: String, listType: Int, page: Int) {
        mModel?.getSearch(keyword, listType, page)?.ss(mModel, mView, false) { it ->
            mView?.showContent(it.data)
        }
    }
}
