/*
 * Fetches the message list through MineModelImpl and passes the returned Browse list to
 * showMessage. Nothing is requested while the model is null, and the list is dropped if the view
 * is gone.
 */
package com.zalradex.mine.mvp.presenter

import com.zalradex.mine.mvp.contract.MessageContract
import com.zalradex.mine.mvp.model.MineModel
import com.zalradex.mine.mvp.model.MineModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class MessagePresenter : BasePresenter<MineModel, MessageContract.View>(), MessageContract.Presenter {
    override fun createModel(): MineModel? {
        return MineModelImpl()
    }

    override fun getMessage() {
        mModel?.getMessage()?.ss(mModel, mView, false) {
            mView?.showMessage(it.data)
        }
    }
}
