/*
 * Binds a recommended-post row with a single cover image; the adapter uses this provider for rows
 * of type 1. convert fills the same texts, badge, like icon and column image as the three-cover
 * row, but loads one thumbnail. It then sets article and column click listeners that share the
 * imported lastTime throttle with RecThreeItemProvider.
 */
package com.zalradex.common.adapter.provider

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

class RecTwoItemProvider : BaseItemProvider<ZoneData, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_rec_two
    }

    /**
     * Must differ from RecThreeItemProvider's 2 so the adapter can tell the two row layouts apart.
     */
    override fun viewType(): Int {
        return 1
    }

    /**
     * Binding stops at the first exception thrown in this block, and no view after that step is
     * set for this item. The click listeners run later, outside this try; a row without info opens
     * nothing.
     */
    override fun convert(helper: BaseViewHolder, data: ZoneData, position: Int) {
        try {
            helper.setText(R.id.tvColumnName, data.recList?.info?.group_name)
                .setText(R.id.tvRecTitle, data.recList?.info?.post_title)
                .setText(R.id.tvRecContent, data.recList?.info?.post_excerpt)
                .setText(R.id.tvCommentNum, "${data.recList?.info?.comment_count}")
                .setText(R.id.tvLikeNum, "${data.recList?.info?.post_like}")
                .setText(R.id.tvTime, data.recList?.info?.published_time?.run {
                    CommonUtil.getTimeStampToStr(this)
                })
                .setText(R.id.tvRecRecord, "${data.recList?.info?.post_hits}人看过")
            // Any is_top other than 1, including a null recList, hides the badge, which resets the
            // visibility left by a recycled holder.
            if (data.recList?.is_top == 1) {
                helper.getView<ImageView>(R.id.imgTop).visibility = View.VISIBLE//推荐
            }else {
                helper.getView<ImageView>(R.id.imgTop).visibility = View.GONE
            }
            val imgLike: ImageView = helper.getView<ImageView>(R.id.imgLike)
            // Only is_like equal to 0 selects the not-liked icon; missing data falls through to
            // the liked icon.
            if (data.recList != null && data.recList?.info != null && data.recList?.info?.is_like == 0) {
                imgLike?.setImageResource(R.drawable.img_no_like)
            } else {
                imgLike?.setImageResource(R.drawable.img_like)
            }
            // Because let is used without ?., loadImage still runs when group_img is null.
            data.recList?.info?.group_img.let {
                val imgColumnCover: ImageView = helper.getView<ImageView>(R.id.imgColumnCover)
                GlideUtils.loadImage(mContext, it, imgColumnCover)
            }
            // Without a thumbnail, imgCover is cleared for this item.
            data.recList?.info?.thumbnail.let {
                val cover: ImageView = helper.getView<ImageView>(R.id.imgCover)
                GlideUtils.loadImage(mContext, it, cover)
            }
            //推荐跳转
            val recView: View = helper.getView<View>(R.id.lyRec)
            // The listener is replaced on every bind, so it always captures this row's data.
            recView.setOnClickListener {
                var now = System.currentTimeMillis()
                // ignore clicks within 500 ms of the previous one
                if (now - lastTime > 500L) {
                    data.recList?.info?.let {
                        ARouterUtils.startActivity("/video/ui/article", it.id, it.post_title, it.table_name)
                    }
                }
                // Ignored taps also move lastTime, so taps spaced 400 ms apart keep being ignored
                // after the first.
                lastTime = now
            }
            //专栏跳转
            val columnView: View = helper.getView<View>(R.id.recColumn)
            columnView.setOnClickListener {
                var now = System.currentTimeMillis()
                if (now - lastTime > 500L) {
                    if (!data.recList?.info?.group_name.isNullOrEmpty()) {
                        // A null group_id opens nothing, yet lastTime is still updated below.
                        data.recList?.info?.group_id?.let {
                            ARouterUtils.startActivity(
                                "/know/ui/details",
                                it
                            )
                        }
                    }
                }
                lastTime = now
            }
        } catch (e: Exception) {
        }

    }
}
