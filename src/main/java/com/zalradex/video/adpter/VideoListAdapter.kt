/*
 * Binds each Article into a video row showing its time, title, view count and a cover loaded
 * through GlideUtils. Tapping the row opens the video details, with rapid repeat taps ignored.
 */
package com.zalradex.video.adpter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalradex.video.R
import com.zalradex.video.utils.StartUtils
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.lastTime
import com.talratra.axe.utils.GlideUtils

class VideoListAdapter(data: MutableList<Article>) : BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_ver_video, data) {

    override fun convert(helper: BaseViewHolder, item: Article) {
        helper.setText(R.id.tvVideoTime, item.video_time)
                .setText(R.id.tvVideoName, item.title)
                .setText(R.id.tvVideoRecord, "${item.post_hits}人看过")
        GlideUtils.loadImage(mContext, item.thumbnail, helper.getView(R.id.imgVideoCover))
        helper.getView<View>(R.id.lyContent).setOnClickListener {
            val start = System.currentTimeMillis()
            // lastTime is updated on every tap, even ignored ones, so taps at 1000, 1300 and 1700
            // ms open details at most once, since each gap is under 500.
            if (start - lastTime > 500) {
                StartUtils.startVideoDetails(mContext, item.id, item.title, item.video_id, item.thumbnail, item.table_name)
            }
            lastTime = start
        }
    }
}
