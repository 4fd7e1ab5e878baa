/*
 * Loads pages of colleges, the user's own colleges and a group's focus-on result for the Know
 * view. Each method passes the model's Observable to ss with the model, the view and false, and
 * hands the response data to one view method. Nothing is requested while mModel is null.
 */
package com.zalradex.know.mvp.presenter

import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter
import com.zalradex.know.mvp.contract.KnowContract
import com.zalradex.know.mvp.model.KnowModel
import com.zalradex.know.mvp.model.KnowModelImpl

class KnowPresenter : BasePresenter<KnowModel, KnowContract.View>(), KnowContract.Presenter {
    override fun createModel(): KnowModel {
        return KnowModelImpl()
    }

    override fun getMyCollege(page: Int) {
        mModel?.getMyCollege(page)?.ss(mModel, mView, false) {
            mView?.showCollege(it.data)
        }
    }

    override fun getCollege(page: Int) {
        mModel?.getCollege(page)?.ss(mModel, mView, false) {
            mView?.showContent(it.data)
        }
    }

    override fun getGroupFocusOn(id: Int) {
        mModel?.getGroupFocusOn(id)?.ss(mModel, mView, false) {
            mView?.showFocus(it.data)
        }
    }
}
