/*
 * Binds each ColumnChild to item_column, showing its name and a focus icon chosen from is_collect.
 * The icon is registered as a child click target, so taps on it reach the adapter's child-click
 * listener.
 */
package com.zalradex.home.adpter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalradex.home.R
import com.talratra.axe.enity.ColumnChild

class ColumnAdapter(data: List<ColumnChild>) : BaseQuickAdapter<ColumnChild, BaseViewHolder>(
    R.layout.item_column, data) {

    override fun convert(helper: BaseViewHolder, item: ColumnChild) {
        val imgColumnGz = helper.getView<ImageView>(R.id.imgColumnGz)
        helper.apply { //绑定数据源
            setText(R.id.tvColumnName, item.name)
            // Only 0 shows the not-focused icon; any other value shows the focused one.
            when(item.is_collect ){
                0 -> imgColumnGz.setImageResource(R.drawable.img_no_focus)
                else -> imgColumnGz.setImageResource(R.drawable.img_focuson)
            }
            addOnClickListener(R.id.imgColumnGz)
        }
    }
}
