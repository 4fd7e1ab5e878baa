package com.zalradex.common.adapter.provider

import android.text.Html
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime
import com.zalradex.common.R
import com.zalradex.common.constant.MyConstant

/**
 * An Article row without a picture (ArticleAdapter type 0), drawn like RecOneItemProvider.
 * ArticleTwo and ArticleThree add their pictures to this binding.
 */
open class ArticleOneItemProvider : BaseItemProvider<Article, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_rec_one
    }

    override fun viewType(): Int {
        return 0
    }

    @Suppress("DEPRECATION")
    override fun convert(helper: BaseViewHolder, data: Article, position: Int) {
        // As in the Rec providers, a missing field ends the binding of this row without a crash.
        try {
            helper.setText(R.id.tvColumnName, data.group_name)
                .setText(R.id.tvCommentNum, "${data.comment_count}")
                .setText(R.id.tvLikeNum, "${data.post_like}")
                .setText(R.id.tvTime, CommonUtil.getTimeStampToStr(data.published_time))
                .setText(R.id.tvRecRecord, "${data.post_hits}人看过")
            // show_type 4 rows carry HTML content with title, all others post_excerpt with
            // post_title.
            if (data.show_type == 4) {
                helper.setText(R.id.tvRecContent, Html.fromHtml(data.content))
                    .setText(R.id.tvRecTitle, data.title)
            } else {
                helper.setText(R.id.tvRecContent, data.post_excerpt)
                    .setText(R.id.tvRecTitle, data.post_title)
            }
            helper.getView<ImageView>(R.id.imgTop).visibility = if (data.is_top == 1) View.VISIBLE else View.GONE
            helper.getView<ImageView>(R.id.imgLike)
                .setImageResource(if (data.is_like == 0) R.drawable.img_no_like else R.drawable.img_like)

            helper.getView<View>(R.id.lyRec).setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastTime > 500L) {
                    // portal_post rows keep their heading in post_title, other tables in title.
                    val title = if (data.table_name == MyConstant.PORTAL_POST) data.post_title else data.title
                    ARouterUtils.startActivity("/video/ui/article", data.id, title, data.table_name)
                }
                lastTime = currentTimeMillis
            }
            helper.getView<View>(R.id.recColumn).setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastTime > 500L && !data.group_name.isNullOrEmpty()) {
                    ARouterUtils.startActivity("/know/ui/details", data.group_id)
                }
                lastTime = currentTimeMillis
            }
            GlideUtils.loadImage(mContext, data.group_img, helper.getView(R.id.imgColumnCover))
        } catch (e: Exception) {
        }
    }
}
