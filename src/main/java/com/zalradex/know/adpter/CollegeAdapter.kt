/*
 * Binds each college to an item_college row with its name, description, cover and a follow icon.
 * Taps on the icon go to the child click listener set by the screen that uses this adapter, while
 * a tap elsewhere on the row opens the college's details.
 */
package com.zalradex.know.adpter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talratra.axe.enity.ColumnChild
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.setSingleClick
import com.zalradex.know.R

/**
 * College rows. The follow icon goes to the child click listener; a row tap opens the details.
 */
class CollegeAdapter(data: List<ColumnChild>?) :
    BaseQuickAdapter<ColumnChild, BaseViewHolder>(R.layout.item_college, data) {

    override fun convert(helper: BaseViewHolder, item: ColumnChild) {
        helper.setText(R.id.tvCollegeName, item.name)
            .setText(R.id.tvCollegeContent, item.post_content)
            .addOnClickListener(R.id.imgFocus)
        GlideUtils.loadImage(mContext, item.cover, helper.getView(R.id.imgCollegeCover))
        helper.getView<ImageView>(R.id.imgFocus).setImageResource(
            if (item.is_collect() == 0) R.drawable.img_unfocus else R.drawable.img_focuson
        )
        helper.itemView.setSingleClick {
            ARouterUtils.startActivity("/know/ui/details", item.id)
        }
    }
}
