/*
 * Binds an Article row with everything the parent convert sets, then loads the article thumbnail
 * into imgCover, using its own layout and reporting view type 1.
 */
package com.zalradex.common.adapter.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.zalradex.common.R
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.GlideUtils

class CollegeTwoItemProvider : CollegeOneItemProvider() {
    override fun layout(): Int {
        return R.layout.item_college_two
    }

    override fun convert(helper: BaseViewHolder, data: Article, position: Int) {
        super.convert(helper, data, position)
        GlideUtils.loadImage(mContext, data.info.thumbnail, helper.getView(R.id.imgCover))
    }

    override fun viewType(): Int {
        return 1
    }
}
