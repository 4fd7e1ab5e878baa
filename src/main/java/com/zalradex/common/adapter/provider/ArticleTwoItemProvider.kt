/*
 * Reuses ArticleOneItemProvider's binding for the text, counters and clicks, then puts the
 * article's thumbnail into the single cover of item_rec_two.
 */
package com.zalradex.common.adapter.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.GlideUtils
import com.zalradex.common.R

/**
 * An Article row with one picture (ArticleAdapter type 1), drawn like RecTwoItemProvider.
 */
class ArticleTwoItemProvider : ArticleOneItemProvider() {
    override fun layout(): Int {
        return R.layout.item_rec_two
    }

    override fun viewType(): Int {
        return 1
    }

    override fun convert(helper: BaseViewHolder, data: Article, position: Int) {
        super.convert(helper, data, position)
        try {
            // This sits in its own try block, so a failed cover load leaves the fields bound by
            // super as they are.
            GlideUtils.loadImage(mContext, data.thumbnail, helper.getView(R.id.imgCover))
        } catch (e: Exception) {
        }
    }
}
