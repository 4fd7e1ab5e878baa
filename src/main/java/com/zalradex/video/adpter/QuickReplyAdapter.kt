/*
 * Binds each quick-reply string to tvQuick and registers that view for child clicks.
 * VideoDetailsActivity's item-child listener therefore receives the tapped position and posts that
 * text.
 */
package com.zalradex.video.adpter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalradex.video.R

/**
 * 快速评论
 * */
class QuickReplyAdapter(data: List<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_quick_reply, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvQuick, item)
                .addOnClickListener(R.id.tvQuick)
    }
}
