/*
 * Binds a row of view type 1 that holds a nested horizontal list of recommended videos and a
 * "more" link to MoreVideoActivity. Each bind builds a fresh VideoListAdapter and layout manager
 * for the inner RecyclerView from data.recVideo. The link uses the same 500 ms guard on the shared
 * lastTime as HorVideoItemProvider.
 */
package com.zalradex.video.adpter.provider

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.zalradex.video.R
import com.zalradex.video.adpter.VideoListAdapter
import com.zalradex.video.ui.activity.MoreVideoActivity
import com.talratra.axe.enity.Article
import com.talratra.axe.enity.VideoListData
import com.talratra.axe.utils.lastTime
import org.jetbrains.anko.startActivity

class VerVideoItemProvider : BaseItemProvider<VideoListData, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_rec_video
    }

    override fun viewType(): Int {
        return 1
    }

    override fun convert(helper: BaseViewHolder, data: VideoListData, position: Int) {
        // recVideo must be a non-null MutableList of Article, otherwise the cast throws.
        val videoAdapter = VideoListAdapter(data.recVideo as MutableList<Article>)
        helper.getView<RecyclerView>(R.id.recVideo).layoutManager =
            LinearLayoutManager(mContext).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        helper.getView<RecyclerView>(R.id.recVideo).adapter = videoAdapter
        helper.getView<TextView>(R.id.tvMore).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within 500 ms
            if (currentTimeMillis - lastTime > 500L) {
                mContext.startActivity<MoreVideoActivity>()
            }
            // Written on every tap, so a blocked tap also restarts the 500 ms window.
            lastTime = currentTimeMillis
        }
    }
}
