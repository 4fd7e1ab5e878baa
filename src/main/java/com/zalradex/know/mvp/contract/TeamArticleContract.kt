/*
 * A college's articles, cases or videos tab asks for one page by group and list type and receives
 * that page through showContent.
 */
package com.zalradex.know.mvp.contract

import com.talratra.axe.enity.Article
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface TeamArticleContract {
    interface View : IView {
        fun showContent(article: List<Article>)
    }

    interface Presenter : IPresenter<View> {
        /**
         * listType as in department lists: 1 articles, 2 cases, 3 videos.
         */
        fun getGroupArticle(groupId: Int, listType: Int, page: Int)
    }
}
