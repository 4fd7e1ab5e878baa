/*
 * Binds each comment's author, hospital, text, time and avatar. It nests a reply list inside the
 * row by giving the row's RecyclerView a ReplyAdapter over reply_list.
 */
package com.zalradex.video.adpter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalradex.video.R
import com.zalradex.video.enity.CommentListData
import com.talratra.axe.utils.GlideUtils

/**
 * 视频详情-评论
 * */
class CommentAdapter(data: List<CommentListData>?) : BaseQuickAdapter<CommentListData, BaseViewHolder>(R.layout.item_comment, data) {

    override fun convert(helper: BaseViewHolder, item: CommentListData) {
        helper.setText(R.id.tvReplyName, item.user.user_nickname)
                .setText(R.id.tvReplyHos, item.user.hospital)
                .setText(R.id.tvCommentContent, item.content)
                .setText(R.id.tvCommentTime, item.format_create_time)
                .let { GlideUtils.loadImageHead(mContext, item.user.avatar_url, it.getView(R.id.imgHead)) }
        //回复适配器
        val replyAdapter = ReplyAdapter(item.reply_list)
        // A fresh adapter and layout manager are set on every bind, so a recycled row shows the
        // current comment's replies.
        helper.getView<RecyclerView>(R.id.rvReply).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = replyAdapter
        }
        // Clicks on tvReply go to the adapter's item-child click listener rather than being
        // handled here.
        helper.addOnClickListener(R.id.tvReply)
    }



}
