/*
 * Pairs the column screen's view and presenter: getColumn results reach showContent, and
 * getFocusOn results reach showFocus.
 */
package com.zalradex.home.mvp.contract

import com.talratra.axe.enity.ColumnData
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface ColumnContract {
    interface View : IView {
        fun showContent(columnData: List<ColumnData>)
        fun showFocus(focusOnData: FocusOnData)

    }

    interface Presenter : IPresenter<View> {
        fun getColumn()
        fun getFocusOn(departmentId: Int)

    }
}
