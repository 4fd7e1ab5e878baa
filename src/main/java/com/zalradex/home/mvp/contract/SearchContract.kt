/*
 * getSearch results arrive at showContent as article lists, and getSearchHot's strings arrive at
 * showHot.
 */
package com.zalradex.home.mvp.contract

import com.talratra.axe.enity.Article
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface SearchContract {
    interface View : IView {
        fun showContent(article: List<Article>)
        fun showHot(s: List<String>)
    }

    interface Presenter : IPresenter<View> {
        fun getSearch(keyword: String, listType: Int, page: Int)
        fun getSearchHot()
    }
}
