/*
 * Drives the column screen: each request asks the HomeModel built in createModel for an Observable
 * and, via ss, forwards the result's data to the matching view method.
 */
package com.zalradex.home.mvp.presenter

import com.zalradex.home.mvp.contract.ColumnContract
import com.zalradex.home.mvp.model.HomeModel
import com.zalradex.home.mvp.model.HomeModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class ColumnPresenter : BasePresenter<HomeModel, ColumnContract.View>(),
    ColumnContract.Presenter {
    override fun createModel(): HomeModel? {
        return HomeModelImpl()
    }

    override fun getFocusOn(departmentId: Int) {
        // The ?. chain skips the request entirely when mModel is null, and skips the view update
        // when mView is null.
        mModel?.getFocusOn(departmentId)?.ss(mModel, mView, false) { it ->
            mView?.showFocus(it.data)
        }
    }

    override fun getColumn() {
        mModel?.getColumn()?.ss(mModel, mView, false) { it ->
            mView?.showContent(it.data)
        }
    }


}
