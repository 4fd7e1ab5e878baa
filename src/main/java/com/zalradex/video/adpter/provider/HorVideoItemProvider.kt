/*
 * Binds one row of view type 3 to the single-video layout, filling the duration, title,
 * department, view count and cover from data.newVideo, and opens the video screen on tap. The tap
 * guard reads and writes the imported lastTime, which VerVideoItemProvider also uses, so a recent
 * tap in either provider suppresses this one.
 */
package com.zalradex.video.adpter.provider

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.zalradex.common.R
import com.talratra.axe.enity.VideoListData
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime

class HorVideoItemProvider : BaseItemProvider<VideoListData, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_hor_video
    }

    override fun viewType(): Int {
        // Must equal the type the adapter assigns to single-video rows, or this layout is never
        // chosen.
        return 3
    }

    override fun convert(helper: BaseViewHolder, data: VideoListData, position: Int) {
        helper.setText(R.id.tvTime, data.newVideo?.video_time)
            .setText(R.id.tvTitle, data.newVideo?.title)
            .setText(R.id.tvDepName, data.newVideo?.department_name)
            .setText(R.id.tvRecordNum, "${data.newVideo?.post_hits}人看过")
        // newVideo and its thumbnail must be non-null here; a null throws while binding.
        GlideUtils.loadImage(mContext, data.newVideo?.thumbnail!!, helper.getView(R.id.imgCover))
        helper.getView<ConstraintLayout>(R.id.conVideo).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within 500 ms
            if (currentTimeMillis - lastTime > 500L) {
                ARouterUtils.startActivity(
                    "/video/ui/video",
                    data.newVideo!!.id,
                    data.newVideo!!.title,
                    data.newVideo!!.video_id,
                    data.newVideo!!.thumbnail,
                    data.newVideo!!.table_name
                )
            }
            // Updated even when the tap was ignored, so taps at 0, 300 and 700 ms open at most the
            // first: 300−0 and 700−300 are both under 500.
            lastTime = currentTimeMillis
        }
    }
}
