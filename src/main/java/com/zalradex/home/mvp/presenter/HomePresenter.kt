/*
 * Feeds the home screen from HomeModel: find and recommend both end in showFind, the banner in
 * showBanner, and department article pages in showContent. The page argument passes straight to
 * the model, which fixes the page size.
 */
package com.zalradex.home.mvp.presenter

import com.zalradex.home.mvp.contract.HomeContract
import com.zalradex.home.mvp.model.HomeModel
import com.zalradex.home.mvp.model.HomeModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class HomePresenter : BasePresenter<HomeModel, HomeContract.View>(),
    HomeContract.Presenter {
    override fun getFind(page: Int) {
        mModel?.getFind(page)?.ss(mModel, mView, false) { it ->
            mView?.showFind(it.data)
        }
    }

    override fun getRecommend(page: Int) {
        // Shares showFind with getFind, so the view cannot tell which endpoint a RecResBody came
        // from unless it tracks which request it made.
        mModel?.getRecommend(page)?.ss(mModel, mView, false) { it ->
            mView?.showFind(it.data)
        }
    }

    override fun getBanner() {
        mModel?.getBanner()?.ss(mModel, mView, false) { it ->
            mView?.showBanner(it.data)
        }
    }


    override fun createModel(): HomeModel? {
        return HomeModelImpl()
    }

    override fun getFocusOnList() {
        mModel?.getFocusOnList()?.ss(mModel, mView, false) {}
    }

    override fun getTypeArticle(departmentId: Int, listType: Int, page: Int) {
        mModel?.getTypeArticle(departmentId,listType,page)?.ss(mModel, mView, false) { it ->
            mView?.showContent(it.data)
        }

    }

}
