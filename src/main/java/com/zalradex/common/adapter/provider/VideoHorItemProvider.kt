/*
 * Binds an Article into the horizontal video card item_hor_video: the texts and the cover image
 * come from the article, and tapping the card opens the video route with its id, title, video id,
 * thumbnail and table name. The tap is throttled by the same imported lastTime as the other
 * providers, so a recent tap elsewhere can swallow this one.
 */
package com.zalradex.common.adapter.provider

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.zalradex.common.R
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime

class VideoHorItemProvider : BaseItemProvider<Article, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_hor_video
    }

    override fun convert(helper: BaseViewHolder, data: Article, position: Int) {
        helper.setText(R.id.tvTime, data.video_time)
            .setText(R.id.tvTitle, data.title)
            .setText(R.id.tvDepName, data.department_name)
            .setText(R.id.tvRecordNum, "${data.post_hits}人看过")
        GlideUtils.loadImage(mContext, data.thumbnail, helper.getView(R.id.imgCover))
        // Clicks within 500 ms of the previous one are ignored
        helper.getView<View>(R.id.conVideo).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A tap is accepted only when more than 500 ms have passed since the last recorded
            // tap; lastTime is then updated whatever the outcome.
            if (currentTimeMillis - lastTime > 500L) {
                with(data) {
                    ARouterUtils.startActivity("/video/ui/video", id, title, video_id, thumbnail, table_name)
                }
            }
            lastTime = currentTimeMillis
        }
    }

    override fun viewType(): Int {
        return 3
    }

}
