package com.zalradex.know.mvp.contract

import com.talratra.axe.enity.ColumnChild
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.enity.MyCollegeData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface KnowContract {
    interface View : IView {
        /**
         * The joined colleges and a page of their articles.
         */
        fun showCollege(myCollegeData: MyCollegeData)

        /**
         * A page of all colleges.
         */
        fun showContent(columnData: List<ColumnChild>)
        fun showFocus(focusOnData: FocusOnData)
    }

    interface Presenter : IPresenter<View> {
        fun getMyCollege(page: Int)
        fun getCollege(page: Int)
        fun getGroupFocusOn(id: Int)
    }
}
