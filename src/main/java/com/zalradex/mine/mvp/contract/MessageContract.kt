/*
 * Pairs the message list view, which receives a list of Browse items, with a presenter that
 * fetches them without arguments.
 */
package com.zalradex.mine.mvp.contract

import com.talratra.axe.enity.Browse
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface MessageContract {
    interface View : IView {
        fun showMessage(browse: List<Browse>)
    }

    interface Presenter : IPresenter<View> {
        fun getMessage()
    }
}
