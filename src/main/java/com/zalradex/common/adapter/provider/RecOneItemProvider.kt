/*
 * Binds a ZoneData recommendation row by reading every value through the nullable recList.info
 * chain: column name, comment and like counts, publish time, view count and column image.
 * show_type chooses between HTML content with title and a plain excerpt with post_title. is_top
 * toggles imgTop and is_like picks the like icon. A card tap opens /video/ui/article and a column
 * tap opens /know/ui/details, both debounced through the shared lastTime. The whole bind sits
 * inside a try that swallows any exception.
 */
package com.zalradex.common.adapter.provider

import android.text.Html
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

class RecOneItemProvider : BaseItemProvider<ZoneData, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_rec_one
    }

    @Suppress("DEPRECATION")
    override fun convert(helper: BaseViewHolder, data: ZoneData, position: Int) {
        // Any exception ends binding at that point, so the views and listeners after it keep what
        // the recycled holder last set.
        try {
            // When recList or info is missing, comment_count and post_like come out null and
            // toString on that null shows the text "null". The view-count template likewise shows
            // null人看过.
            helper.setText(R.id.tvColumnName, data.recList?.info?.group_name)
                .setText(R.id.tvCommentNum, data.recList?.info?.comment_count.toString())
                .setText(R.id.tvLikeNum, data.recList?.info?.post_like.toString())
                .setText(R.id.tvTime, data.recList?.info?.published_time?.let { CommonUtil.getTimeStampToStr(it) })
                .setText(R.id.tvRecRecord, "${data.recList?.info?.post_hits}人看过")

            GlideUtils.loadImage(mContext, data.recList?.info?.group_img, helper.getView(R.id.imgColumnCover))

            // Only show_type 4 parses content as HTML and uses title. Any other value, including a
            // missing info, falls to post_excerpt and post_title, which are then null.
            if (data.recList?.info?.show_type == 4) {
                helper.setText(R.id.tvRecContent, Html.fromHtml(data.recList?.info?.content))
                    .setText(R.id.tvRecTitle, data.recList?.info?.title)
            } else {
                helper.setText(R.id.tvRecContent, data.recList?.info?.post_excerpt)
                    .setText(R.id.tvRecTitle, data.recList?.info?.post_title)
            }

            helper.getView<ImageView>(R.id.imgTop).visibility = if (data.recList?.is_top == 1) View.VISIBLE else View.GONE

            val imgLike = helper.getView<ImageView>(R.id.imgLike)
            // Only an is_like of exactly 0 shows the unliked icon. A value of 1, any other number,
            // or a missing info shows img_like.
            if (data.recList?.info?.is_like == 0) {
                imgLike.setImageResource(R.drawable.img_no_like)
            } else {
                imgLike.setImageResource(R.drawable.img_like)
            }

            // Clicks within 500 ms of the previous one are ignored
            helper.getView<View>(R.id.lyRec).setOnClickListener {
                // This body runs later, on click, outside the try around convert. A row without info
                // opens nothing.
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastTime > 500L) {
                    val tableName = data.recList?.info?.table_name
                    // portal_post rows pass post_title, and every other table name passes title.
                    // table_name is forwarded in both cases.
                    if (tableName == "portal_post") {
                        ARouterUtils.startActivity(
                            "/video/ui/article",
                            data.recList?.info?.id!!,
                            data.recList?.info?.post_title,
                            tableName
                        )
                    } else {
                        data.recList?.info?.let {
                            ARouterUtils.startActivity("/video/ui/article", it.id, it.title, tableName)
                        }
                    }
                }
                // Written on every tap, even ignored ones, into the same lastTime the college
                // video rows use. A tap here therefore also blocks a tap there within 500 ms.
                lastTime = currentTimeMillis
            }

            helper.getView<View>(R.id.recColumn).setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastTime > 500L) {
                    val name = data.recList?.info?.group_name
                    // A missing or empty group_name skips navigation, but lastTime is still recorded.
                    if (!name.isNullOrEmpty()) {
                        ARouterUtils.startActivity(
                            "/know/ui/details",
                            data.recList?.info?.group_id!!
                        )
                    }
                }
                lastTime = currentTimeMillis
            }
        } catch (e: Exception) {

        }
    }

    override fun viewType(): Int {
        return 0
    }
}
