package com.zalradex.common.adapter.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.GlideUtils
import com.zalradex.common.R

/**
 * An Article row with three pictures from more.photos (ArticleAdapter type 2), drawn like
 * RecThreeItemProvider.
 */
class ArticleThreeItemProvider : ArticleOneItemProvider() {
    override fun layout(): Int {
        return R.layout.item_rec_three
    }

    override fun viewType(): Int {
        return 2
    }

    override fun convert(helper: BaseViewHolder, data: Article, position: Int) {
        super.convert(helper, data, position)
        // With fewer than three photos the remaining covers stay as they are.
        try {
            val covers = listOf(R.id.imgRecThreeCoverA, R.id.imgRecThreeCoverB, R.id.imgRecThreeCoverC)
            covers.forEachIndexed { i, id ->
                GlideUtils.loadImage(mContext, data.more.photos[i].url, helper.getView(id))
            }
        } catch (e: Exception) {
        }
    }
}
