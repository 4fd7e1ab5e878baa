/*
 * The presenter asks for one page of videos by number, and the view receives that page as a list
 * of Article.
 */
package com.zalradex.video.mvp.contract

import com.talratra.axe.enity.Article
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface MoreVideoContract {
    interface View : IView {

        ///显示内容
        fun showContent(videoData: List<Article>)


    }

    interface Presenter : IPresenter<MoreVideoContract.View> {


        fun getMoreVideo(page: Int)
    }
}
