/*
 * Binds article cards with duration, title, department, view count and cover image. On tap it
 * opens the video details screen through StartUtils, passing the item's ids, title, thumbnail and
 * table name.
 */
package com.zalradex.video.adpter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalradex.video.R
import com.zalradex.video.utils.StartUtils
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime

class MoreVideoAdapter(data: List<Article>) : BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_hor_video, data) {

    override fun convert(helper: BaseViewHolder, item: Article) {
        helper.setText(R.id.tvTime, item.video_time)
                .setText(R.id.tvTitle, item.title)
                .setText(R.id.tvDepName, item.department_name)
                .setText(R.id.tvRecordNum, "${item.post_hits}人看过")
                .let { GlideUtils.loadImage(mContext, item.thumbnail, it.getView(R.id.imgCover)) }

        helper.getView<View>(R.id.conVideo).setOnClickListener {
            // This is the same shared 500 ms guard as in MedicalListAdapter. Because lastTime is
            // written after every tap, rapid taps stay ignored until one comes more than 500 ms
            // after the previous one.
            val time = System.currentTimeMillis()

            // ignore clicks within 500 ms of the last one
            if (time - lastTime > 500) {
                StartUtils.startVideoDetails(mContext, item.id, item.title, item.video_id, item.thumbnail, item.table_name)
            }

            lastTime = time
        }
    }

}
