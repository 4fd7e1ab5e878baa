/*
 * Fetches the current user's info through MineModelImpl and hands the returned UserInfo to
 * showUserInfo. MineFragment calls getUserInfo on every resume while the user is logged in.
 */
package com.zalradex.mine.mvp.presenter

import com.zalradex.mine.mvp.contract.MineContract
import com.zalradex.mine.mvp.model.MineModel
import com.zalradex.mine.mvp.model.MineModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class MinePresenter : BasePresenter<MineModel, MineContract.View>(), MineContract.Presenter {
    override fun createModel(): MineModel? {
        return MineModelImpl()
    }

    override fun getUserInfo() {
        mModel?.getUserInfo()?.ss(mModel, mView, false) {
            mView?.showUserInfo(it.data)
        }
    }
}
