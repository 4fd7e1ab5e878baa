/*
 * Binds one recommended-video entry of a ZoneData into the item_rec_four row, reading every field
 * from data.recList.info. convert fills the texts, toggles the top badge and the like icon, loads
 * the group and thumbnail images, then wires two click areas that open routes through
 * ARouterUtils. Both click handlers share the imported lastTime with the other providers, so a
 * click in one throttles the rest. Any exception thrown while binding is caught and dropped,
 * leaving the row partly filled.
 */
package com.zalradex.common.adapter.provider

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.zalradex.common.R
import com.talratra.axe.enity.ZoneData
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime

class RecVideoItemProvider : BaseItemProvider<ZoneData, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_rec_four
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, data: ZoneData, position: Int) {
        try {
            // Every text is read through safe calls, so a missing recList or info gives null, and
            // inside the string templates a null count prints as the word null.
            helper.setText(R.id.tvColumnName, data.recList?.info?.group_name)
                .setText(R.id.tvRecTitle, data.recList?.info?.title)
                .setText(R.id.tvVideoTime, data.recList?.info?.video_time)
                .setText(R.id.tvCommentNum, "${data.recList?.info?.comment_count}")
                .setText(R.id.tvLikeNum, "${data.recList?.info?.post_like}")
                .setText(R.id.tvTime, data.recList?.info?.published_time?.let { CommonUtil.getTimeStampToStr(it) })
                .setText(R.id.tvRecRecord, "${data.recList?.info?.post_hits}人看过")

            if (data.recList?.is_top == 1) {
                helper.getView<ImageView>(R.id.imgTop).visibility = View.VISIBLE
            } else {
                helper.getView<ImageView>(R.id.imgTop).visibility = View.GONE
            }

            val imgLike = helper.getView<ImageView>(R.id.imgLike)
            // Only an is_like of exactly 0 shows the empty icon; 1, any other value or a missing
            // info shows the filled one.
            if (data.recList?.info?.is_like == 0) {
                imgLike.setImageResource(R.drawable.img_no_like)
            } else {
                imgLike.setImageResource(R.drawable.img_like)
            }

            // This is a plain let, not ?.let, so loadImage is called even when the URL is null.
            data.recList?.info?.group_img.let {
                GlideUtils.loadImage(
                    mContext,
                    it,
                    helper.getView(R.id.imgColumnCover)
                )
            }
            data.recList?.info?.thumbnail.let {
                GlideUtils.loadImage(
                    mContext,
                    it, helper.getView(R.id.imgThumbnail)
                )
            }

            // Clicks within 500 ms of the previous one are ignored
            helper.getView<View>(R.id.recColumn).setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // lastTime is written on every click, whether accepted or not: clicks at 1000,
                // 1400 and 1800 ms open only the first, because each gap of 400 is not over 500.
                if (currentTimeMillis - lastTime > 500L) {
                    if (!data.recList?.info?.group_name.isNullOrEmpty()) {
                        ARouterUtils.startActivity("/know/ui/details", data.recList?.info?.group_id!!)
                    }
                }
                lastTime = currentTimeMillis
            }

            // lyRec  item_rec_four
            helper.getView<View>(R.id.lyRec).setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastTime > 500L) {
                    data.recList?.info?.run {
                        ARouterUtils.startActivity("/video/ui/video", id, title, video_id, thumbnail, table_name)
                    }
                }
                lastTime = currentTimeMillis
            }
        } catch (e: Exception) {
        }
    }

    override fun viewType(): Int {
        return 3
    }


}
