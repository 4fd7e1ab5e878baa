/*
 * Binds an Article into the video card: group name, title, video length, formatted publish time, a
 * hit count followed by 人正在学习, and the group and thumbnail images. Tapping the column area opens
 * /know/ui/details with group_id. Tapping the card opens /video/ui/video with id, title, video_id,
 * thumbnail and table_name. Both taps go through one debounce on the lastTime value imported from
 * the utils package, which RecOneItemProvider reads and writes too.
 */
package com.zalradex.common.adapter.provider

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.zalradex.common.R
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime

class CollegeVideoItemProvider : BaseItemProvider<Article, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_college_video
    }

    override fun convert(helper: BaseViewHolder, data: Article, position: Int) {
        helper.setText(R.id.tvColumnName, data.info.group_name)
                .setText(R.id.tvRecTitle, data.info.title)
                .setText(R.id.tvVideoTime, data.info.video_time)
                .setText(R.id.tvTime, CommonUtil.getTimeStampToStr(data.info.published_time))
                .setText(R.id.tvRecRecord, "${data.info.post_hits}人正在学习")

        GlideUtils.loadImage(mContext, data.info.group_img, helper.getView(R.id.imgColumnCover))
        GlideUtils.loadImage(mContext, data.info.thumbnail, helper.getView(R.id.imgThumbnail))

        // Clicks within 500 ms of the previous one are ignored
        helper.getView<View>(R.id.recColumn).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500L) {
                ARouterUtils.startActivity("/know/ui/details", data.info.group_id)
            }
            // lastTime moves on every tap, ignored or not. With an old lastTime, taps at 0, 400
            // and 800 ms open the screen only at 0, because each later gap is 400 ms.
            lastTime = currentTimeMillis
        }
        helper.getView<View>(R.id.lyRec).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500L) {
                ARouterUtils.startActivity(
                    "/video/ui/video",
                    data.info.id,
                    data.info.title,
                    data.info.video_id,
                    data.info.thumbnail,
                    data.info.table_name
                )
            }
            lastTime = currentTimeMillis
        }
    }

    override fun viewType(): Int {
        return 3
    }
}
