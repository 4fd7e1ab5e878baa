/*
 * Binds each Browse item to item_browse: its name, its cover loaded through GlideUtils, and an
 * unread marker.
 */
package com.zalradex.common.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalradex.common.R
import com.talratra.axe.enity.Browse
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.setSingleClick

class BrowseAdapter(data: MutableList<Browse>) :
    BaseQuickAdapter<Browse, BaseViewHolder>(R.layout.item_browse, data) {
    override fun convert(helper: BaseViewHolder, item: Browse) {

        val imgTeamHead = helper.getView<ImageView>(R.id.imgTeamHead)
        helper.setText(R.id.tvTeamName, item.name)
        // Only is_read 0 shows the marker. Both branches set visibility because recycled rows keep
        // the state from their last item.
        if(item.is_read==0){
            helper.getView<View>(R.id.imgRead).visibility=View.VISIBLE
        }else{
            helper.getView<View>(R.id.imgRead).visibility=View.GONE
        }
        GlideUtils.loadImage(mContext,item.cover,imgTeamHead)
        val rlColumn = helper.getView<View>(R.id.rlColumn)
        rlColumn.setSingleClick {
        }
    }
}
