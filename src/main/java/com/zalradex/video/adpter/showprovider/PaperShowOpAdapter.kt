/*
 * Lists a question's options read-only, marking each by is_true. A value of 0 unchecks the radio
 * and colors the title "#D46C5E"; any other value checks it and colors the title "#5BB38D".
 */
package com.zalradex.video.adpter.showprovider

import android.graphics.Color
import android.widget.RadioButton
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalradex.video.R
import com.zalradex.video.enity.OpData
import org.jetbrains.anko.textColor

class PaperShowOpAdapter(data: List<OpData>) :
    BaseQuickAdapter<OpData, BaseViewHolder>(R.layout.item_paper_show_ops, data) {
    override fun convert(helper: BaseViewHolder, item: OpData) {
        helper.setText(R.id.tv_paper_show_ops_title, item.option_title)
        // Both branches set the check state and the color, so a recycled row never keeps the
        // previous item's look.
        if (item.is_true == 0) {
            helper.getView<RadioButton>(R.id.rb_paper_show_select).isChecked = false
            helper.getView<TextView>(R.id.tv_paper_show_ops_title)
                .textColor = Color.parseColor("#D46C5E")
        } else {
            helper.getView<RadioButton>(R.id.rb_paper_show_select).isChecked = true
            helper.getView<TextView>(R.id.tv_paper_show_ops_title)
                .textColor = Color.parseColor("#5BB38D")
        }
    }
}
