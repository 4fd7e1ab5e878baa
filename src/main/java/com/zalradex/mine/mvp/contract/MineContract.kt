/*
 * Pairs the Mine view, which is given the loaded UserInfo, with a presenter whose getUserInfo
 * takes no arguments.
 */
package com.zalradex.mine.mvp.contract

import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView
import com.zalradex.mine.enity.UserInfo

interface MineContract {
    interface View : IView {
        fun showUserInfo(userInfo: UserInfo)
    }

    interface Presenter : IPresenter<View> {
        fun getUserInfo()
    }
}
