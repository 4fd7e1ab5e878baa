/*
 * Sends the account-cancel request through MineModelImpl and calls showCancel from the handler
 * given to ss. The response's data is never read; the view only needs the signal.
 */
package com.zalradex.mine.mvp.presenter

import com.zalradex.mine.mvp.contract.SecurityContract
import com.zalradex.mine.mvp.model.MineModel
import com.zalradex.mine.mvp.model.MineModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class SecurityPresenter : BasePresenter<MineModel, SecurityContract.View>(), SecurityContract.Presenter {
    override fun createModel(): MineModel? {
        return MineModelImpl()
    }

    override fun getCancel() {
        mModel?.getCancel()?.ss(mModel, mView, false) {
            mView?.showCancel()
        }
    }
}
