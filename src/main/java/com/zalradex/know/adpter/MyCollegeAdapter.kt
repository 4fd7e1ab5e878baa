package com.zalradex.know.adpter

import com.talratra.axe.enity.ColumnChild
import com.zalradex.common.adapter.ZoneAdapter

/**
 * The joined colleges strip: the same cells as the feed's colleges strip.
 */
class MyCollegeAdapter(data: List<ColumnChild>?) : ZoneAdapter(data)
