/*
 * Binds a ZoneData row that holds a horizontally scrolling list of zones by handing data.recColumn
 * to a ZoneAdapter in the nested RecyclerView, and reports view type 5 to the multi-type adapter.
 */
package com.zalradex.common.adapter.provider

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.zalradex.common.R
import com.zalradex.common.adapter.ZoneAdapter
import com.talratra.axe.enity.ZoneData

class RecZoneItemProvider : BaseItemProvider<ZoneData, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_rec_zone
    }

    override fun convert(helper: BaseViewHolder, data: ZoneData, position: Int) {
        // Each bind creates a new adapter and layout manager; when recColumn is null the adapter
        // is set to null and the nested list shows nothing.
        val zoneAdapter = data.recColumn?.let { ZoneAdapter(it) }
        helper.getView<RecyclerView>(R.id.rvZone).apply {
            val linearHorizontal =
                LinearLayoutManager(mContext).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
            layoutManager = linearHorizontal
            adapter = zoneAdapter
        }
    }

    override fun viewType(): Int {
        return 5
    }

}
