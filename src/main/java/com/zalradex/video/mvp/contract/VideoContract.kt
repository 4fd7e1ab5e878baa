/*
 * Joins three paged loads to two view callbacks. Going by type, a VideoResBody fits showVideo and
 * an Article list fits showContent; only getVideoList also takes a departmentId.
 */
package com.zalradex.video.mvp.contract

import com.talratra.axe.enity.Article
import com.talratra.axe.enity.VideoResBody
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface VideoContract {
    interface View : IView {

        ///显示内容
        fun showContent(article: List<Article>)

        //显示视频
        fun showVideo(videoResBody: VideoResBody)


    }

    interface Presenter : IPresenter<View> {

        fun getVideo(page: Int)

        fun getVideoList(departmentId: Int, page: Int)
        fun getMoreVideo(page: Int)
    }
}
