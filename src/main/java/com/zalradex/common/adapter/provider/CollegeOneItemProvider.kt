/*
 * Fills an article card from the row's nested info record and wires up two taps. A tap on the card
 * opens the article screen with the id, post_title and table_name. A tap on the college strip
 * opens that college's details by group_id. Both taps share the app-wide lastTime throttle with
 * the other screens.
 */
package com.zalradex.common.adapter.provider

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime
import com.zalradex.common.R

/**
 * Binds an Article as an article card without a picture (CollegeArticleAdapter type 0).
 * CollegeTwoItemProvider adds a cover to it, CollegeThreeItemProvider three pictures.
 */
open class CollegeOneItemProvider : BaseItemProvider<Article, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_college_one
    }

    override fun convert(helper: BaseViewHolder, data: Article, position: Int) {
        // published_time is text. CommonUtil turns a numeric value, in seconds or 13-digit
        // milliseconds, into yyyy-MM-dd and leaves any other text as it is.
        helper.setText(R.id.tvColumnName, data.info.group_name)
                .setText(R.id.tvRecTitle, data.info.post_title)
                .setText(R.id.tvRecContent, data.info.post_excerpt)
                .setText(R.id.tvTime, CommonUtil.getTimeStampToStr(data.info.published_time))
                .setText(R.id.tvRecRecord, "${data.info.post_hits}人正在学习")

        GlideUtils.loadImage(mContext, data.info.group_img, helper.getView(R.id.imgColumnCover))

        // Clicks within 500 ms of the previous one are ignored
        helper.getView<View>(R.id.lyRec).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500L) {
                ARouterUtils.startActivity(
                    "/video/ui/article",
                    data.info.id,
                    data.info.post_title,
                    data.info.table_name
                )
            }
            // lastTime moves on every tap, even an ignored one. So after a counted tap, taps at
            // +400 and +800 ms are both ignored, because each comes 400 ms after the one before.
            lastTime = currentTimeMillis
        }

        helper.getView<View>(R.id.recColumn).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500L) {
                ARouterUtils.startActivity("/know/ui/details", data.info.group_id)
            }
            lastTime = currentTimeMillis
        }
    }

    override fun viewType(): Int {
        return 0
    }
}
