/*
 * Binds the replies under a comment. It puts the addressee's nickname before the reply text and
 * colours that prefix, then fills in the replier's name, hospital, time and avatar.
 */
package com.zalradex.video.adpter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalradex.video.R
import com.zalradex.video.enity.ReplyList
import com.talratra.axe.utils.GlideUtils

/**
 * 评论回复
 * */
class ReplyAdapter(data: List<ReplyList>) : BaseQuickAdapter<ReplyList, BaseViewHolder>(R.layout.item_reply, data) {

    override fun convert(helper: BaseViewHolder, item: ReplyList) {
        //评论@字样
        val myStyledText = helper.getView<TextView>(R.id.tvReplyContent)
        val builder = SpannableStringBuilder("@" + item.to_user.user_nickname + "  " + item.content)
        val span = ForegroundColorSpan(Color.rgb(104, 167, 252))
        // The end index counts the "@" plus the nickname. For "Amy" the text is "@Amy  hi" and
        // characters 0 to 4 are coloured; the exclusive flags keep text typed at either edge
        // uncoloured.
        builder.setSpan(span, 0, item.to_user.user_nickname.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        myStyledText.text = builder

        helper.setText(R.id.tvReplyName, item.user.user_nickname)
                .setText(R.id.tvReplyHos, item.user.hospital)
                .setText(R.id.tvReplyTime, item.format_create_time)
                .let { GlideUtils.loadImageHead(mContext, item.user.avatar_url, it.getView(R.id.imgHead)) }
    }

}
