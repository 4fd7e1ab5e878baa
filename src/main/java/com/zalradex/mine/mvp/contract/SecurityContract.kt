/*
 * Pairs the account-cancel request with the view callback that the presenter invokes when that
 * request returns.
 */
package com.zalradex.mine.mvp.contract

import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface SecurityContract {
    interface View : IView {
        ///注销成功
        fun showCancel()
    }

    interface Presenter : IPresenter<View> {
        fun getCancel()
    }
}
