/*
 * Defines the home screen's view callbacks and presenter requests; HomePresenter sends both
 * getFind and getRecommend results to showFind, banner data to showBanner, and department article
 * pages to showContent.
 */
package com.zalradex.home.mvp.contract

import com.talratra.axe.enity.Article
import com.talratra.axe.enity.BannerData
import com.talratra.axe.enity.RecResBody
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface HomeContract {
    interface View : IView {
        fun showContent(article: List<Article>)
        fun showFind(recResBody: RecResBody)
        fun showBanner(bannerData: BannerData)
    }

    interface Presenter : IPresenter<View> {
        fun getFind(page: Int)
        fun getRecommend(page: Int)
        fun getBanner()
        fun getFocusOnList()
        fun getTypeArticle(departmentId: Int, listType: Int, page: Int)
    }
}
