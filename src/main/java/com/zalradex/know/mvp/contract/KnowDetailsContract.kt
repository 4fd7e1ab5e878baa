/*
 * The college details screen asks its presenter for one college by id and to toggle following it;
 * results return through showContent and showFocus.
 */
package com.zalradex.know.mvp.contract

import com.talratra.axe.enity.ColumnChild
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface KnowDetailsContract {
    interface View : IView {
        fun showContent(columnChild: ColumnChild)
        fun showFocus(focusOnData: FocusOnData)
    }

    interface Presenter : IPresenter<View> {
        fun getGroupInfo(id: Int)
        fun getGroupFocusOn(id: Int)
    }
}
