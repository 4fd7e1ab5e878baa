/*
 * Shows each answered question with a numbered title and lists its options through a nested
 * vertical PaperShowOpAdapter.
 */
package com.zalradex.video.adpter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalradex.video.R
import com.zalradex.video.adpter.showprovider.PaperShowOpAdapter
import com.zalradex.video.enity.ErrorData

class PaperShowAdapter(data: List<ErrorData>?) : BaseQuickAdapter<ErrorData, BaseViewHolder>(R.layout.item_paper_show, data) {



    override fun convert(helper: BaseViewHolder, item: ErrorData) {
        // A new option adapter is built on every bind, so a recycled row shows the current item's
        // ops.
        val opAdpater = PaperShowOpAdapter(item.ops)
        helper.getView<RecyclerView>(R.id.rv_ops).let {
            it.layoutManager = LinearLayoutManager(mContext).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            it.adapter = opAdpater
        }
        // Numbering is 1-based from the row's layout position, so the first row reads "Q1."
        // followed by the title.
        helper.setText(R.id.tv_paper_show_title, "Q" + (helper.layoutPosition + 1).toString() + "." + item.question_title)


    }
}
