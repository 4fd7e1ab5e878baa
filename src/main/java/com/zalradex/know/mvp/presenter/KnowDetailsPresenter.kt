/*
 * Loads a group's info and its focus-on result for the details view. Each method asks the model
 * made by createModel for an Observable and passes it to ss with the model, the view and false.
 * The handler given to ss forwards the response's data to the matching view method.
 */
package com.zalradex.know.mvp.presenter

import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter
import com.zalradex.know.mvp.contract.KnowDetailsContract
import com.zalradex.know.mvp.model.KnowModel
import com.zalradex.know.mvp.model.KnowModelImpl

class KnowDetailsPresenter : BasePresenter<KnowModel, KnowDetailsContract.View>(), KnowDetailsContract.Presenter {
    override fun createModel(): KnowModel {
        return KnowModelImpl()
    }

    override fun getGroupInfo(id: Int) {
        mModel?.getGroupInfo(id)?.ss(mModel, mView, false) {
            mView?.showContent(it.data)
        }
    }

    override fun getGroupFocusOn(id: Int) {
        mModel?.getGroupFocusOn(id)?.ss(mModel, mView, false) {
            mView?.showFocus(it.data)
        }
    }
}
