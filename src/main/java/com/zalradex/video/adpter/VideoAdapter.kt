/*
 * Shows video list entries through two registered providers, choosing the layout from each entry's
 * type.
 */
package com.zalradex.video.adpter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.zalradex.video.adpter.provider.HorVideoItemProvider
import com.zalradex.video.adpter.provider.VerVideoItemProvider
import com.talratra.axe.enity.VideoListData

/**
 * 视频列表
 * */
class VideoAdapter(data: MutableList<VideoListData>) : MultipleItemRvAdapter<VideoListData, BaseViewHolder>(data) {

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(HorVideoItemProvider())
        mProviderDelegate.registerProvider(VerVideoItemProvider())
    }

    /**
     * Only type 1 gets view type 1; null, 3 and any other value map to 3. The returned numbers
     * must match the view types of the registered providers.
     */
    override fun getViewType(videoData: VideoListData): Int {
        return when (videoData.type) {
            1 -> 1   //左图右文视频
            null -> 3
            3 -> 3   //上下排布视频
            else -> 3
        }
    }

    init {
        finishInitialize()
    }
}
