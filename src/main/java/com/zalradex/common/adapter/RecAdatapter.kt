/*
 * Draws the recommended feed with several row layouts. getViewType turns each ZoneData.type into a
 * view type, and the registered provider whose viewType() matches that value binds the row.
 */
package com.zalradex.common.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.talratra.axe.enity.ZoneData
import com.zalradex.common.adapter.provider.RecOneItemProvider
import com.zalradex.common.adapter.provider.RecThreeItemProvider
import com.zalradex.common.adapter.provider.RecTwoItemProvider
import com.zalradex.common.adapter.provider.RecVideoItemProvider
import com.zalradex.common.adapter.provider.RecZoneItemProvider

/**
 * Rows of the recommended feed by ZoneData.type.
 */
class RecAdatapter(data: List<ZoneData>?) : MultipleItemRvAdapter<ZoneData, BaseViewHolder>(data) {

    init {
        // The multi-type base adapter needs this call in the constructor. It runs
        // registerItemProvider and sets up the type lookup, so without it no provider would be
        // found for any row.
        finishInitialize()
    }

    override fun getViewType(zoneData: ZoneData): Int {
        // 1 one picture, 2 three pictures, 3 video, 5 the colleges strip; 0, 4 (rich text, drawn
        // by RecOne) and anything else go to RecOne.
        return when (zoneData.type) {
            1 -> 1
            2 -> 2
            3 -> 3
            5 -> 5
            else -> 0
        }
    }

    override fun registerItemProvider() {
        // Providers are stored by their viewType(), so the order here is free. Two providers with
        // the same type would leave only the later one.
        mProviderDelegate.registerProvider(RecOneItemProvider())
        mProviderDelegate.registerProvider(RecTwoItemProvider())
        mProviderDelegate.registerProvider(RecThreeItemProvider())
        mProviderDelegate.registerProvider(RecVideoItemProvider())
        mProviderDelegate.registerProvider(RecZoneItemProvider())
    }
}
