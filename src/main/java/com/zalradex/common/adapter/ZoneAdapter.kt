/*
 * Binds each college of a strip to an item_zone cell showing its name and cover, and a tap opens
 * that college's details page with its id. The class is open so that MyCollegeAdapter can reuse
 * the same cells.
 */
package com.zalradex.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talratra.axe.enity.ColumnChild
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.setSingleClick
import com.zalradex.common.R

/**
 * A horizontal strip of colleges (cover and name); a tap opens the college details.
 */
open class ZoneAdapter(data: List<ColumnChild>?) :
    BaseQuickAdapter<ColumnChild, BaseViewHolder>(R.layout.item_zone, data) {

    override fun convert(helper: BaseViewHolder, item: ColumnChild) {
        helper.setText(R.id.tvZoneName, item.name)
        GlideUtils.loadImage(mContext, item.cover, helper.getView(R.id.imgZoneCover))
        helper.itemView.setSingleClick {
            ARouterUtils.startActivity("/know/ui/details", item.id)
        }
    }
}
