/*
 * Binds a recommended-post row with three cover images; the adapter uses this provider for rows of
 * type 2. convert reads everything from data.recList?.info to fill the texts, top badge, like
 * icon, column image and covers. It then sets two click listeners that open an article screen or a
 * column detail screen. Both listeners share the imported lastTime with RecTwoItemProvider, so a
 * tap in one row can suppress a tap in another.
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

class RecThreeItemProvider : BaseItemProvider<ZoneData, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_rec_three
    }

    /**
     * Must differ from RecTwoItemProvider's 1; the adapter matches this number to pick this
     * provider and its layout.
     */
    override fun viewType(): Int {
        return 2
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
            // Only is_top equal to 1 shows the badge; both branches are needed because a recycled
            // holder keeps the previous row's visibility.
            if (data.recList?.is_top == 1) {
                helper.getView<ImageView>(R.id.imgTop).visibility = View.VISIBLE//推荐
            } else {
                helper.getView<ImageView>(R.id.imgTop).visibility = View.GONE
            }

            val imgLike: ImageView = helper.getView<ImageView>(R.id.imgLike)
            // Only an explicit is_like of 0 shows the not-liked icon; a null recList, info or
            // is_like gives the liked icon.
            if (data.recList != null && data.recList?.info != null && data.recList?.info?.is_like == 0) {
                imgLike.setImageResource(R.drawable.img_no_like)
            } else {
                imgLike.setImageResource(R.drawable.img_like)
            }

            // let without ?. runs even for a null group_img, so loadImage is called with null.
            data.recList?.info?.group_img.let {
                val imgColumnCover: ImageView = helper.getView<ImageView>(R.id.imgColumnCover)
                GlideUtils.loadImage(mContext, it, imgColumnCover)
            }
            val cover1: ImageView = helper.getView<ImageView>(R.id.imgRecThreeCoverA)
            // A missing photo clears its cover.
            GlideUtils.loadImage(mContext, data.recList?.info?.more?.photos?.getOrNull(0)?.url, cover1)
            val cover2: ImageView = helper.getView<ImageView>(R.id.imgRecThreeCoverB)
            // getOrNull keeps a short photo list from throwing, which would otherwise skip the
            // remaining binding and both listeners.
            GlideUtils.loadImage(mContext, data.recList?.info?.more?.photos?.getOrNull(1)?.url, cover2)
            val cover3: ImageView = helper.getView<ImageView>(R.id.imgRecThreeCoverC)
            GlideUtils.loadImage(mContext, data.recList?.info?.more?.photos?.getOrNull(2)?.url, cover3)
            //推荐跳转
            val recView: View = helper.getView<View>(R.id.lyRec)
            // Setting the listener on every bind keeps a recycled holder tied to the item it now
            // shows.
            recView.setOnClickListener {
                var now = System.currentTimeMillis()
                // ignore clicks within 500 ms of the previous one
                if (now - lastTime > 500L) {
                    data.recList?.info?.let {
                        ARouterUtils.startActivity("/video/ui/article", it.id, it.post_title, it.table_name)
                    }
                }
                // lastTime is updated even for ignored taps: with lastTime 0, taps at 1000, 1300
                // and 1700 ms open only once.
                lastTime = now
            }
            //专栏跳转
            val columnView: View = helper.getView<View>(R.id.recColumn)
            columnView.setOnClickListener {
                var now = System.currentTimeMillis()
                if (now - lastTime > 500L) {
                    if (!data.recList?.info?.group_name.isNullOrEmpty()) {
                        ARouterUtils.startActivity(
                            "/know/ui/details",
                            data.recList?.info?.group_id!!
                        )
                    }
                }
                lastTime = now
            }
        } catch (e: Exception) {
        }

    }
}
