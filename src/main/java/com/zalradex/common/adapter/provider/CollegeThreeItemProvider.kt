package com.zalradex.common.adapter.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.GlideUtils
import com.zalradex.common.R

/**
 * Binds an Article as an article card with three pictures from info.more.photos
 * (CollegeArticleAdapter type 2).
 */
class CollegeThreeItemProvider : CollegeOneItemProvider() {
    override fun layout(): Int {
        return R.layout.item_college_three
    }

    override fun convert(helper: BaseViewHolder, data: Article, position: Int) {
        super.convert(helper, data, position)
        // Only as many covers as there are photos, at most three, are loaded.
        val covers = listOf(R.id.imgRecThreeCoverA, R.id.imgRecThreeCoverB, R.id.imgRecThreeCoverC)
        data.info.more?.photos?.take(covers.size)?.forEachIndexed { i, photo ->
            GlideUtils.loadImage(mContext, photo.url, helper.getView(covers[i]))
        }
    }

    override fun viewType(): Int {
        return 2
    }
}
