/*
 * Builds the pull-to-refresh header in code rather than from a layout: a centered horizontal row
 * holding a spinner and a label. getView hands SmartRefreshLayout this same view.
 */
package com.talratra.axe.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.scwang.smartrefresh.layout.api.RefreshHeader

/**
 * The refresh header the lists set on their SmartRefreshLayout: a small spinner and "正在刷新...".
 */
class ClassicsHeader(context: Context) : LinearLayout(context), RefreshHeader {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // Sizes are in dp converted by screen density. At density 2.0 the padding is 24 px on each
        // side, the spinner is 40 px square and its right margin is 12 px.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        val size = (20 * resources.displayMetrics.density).toInt()
        addView(ProgressBar(context), LayoutParams(size, size).apply { rightMargin = padding / 2 })
        addView(TextView(context).apply { text = "正在刷新..." })
    }

    override fun getView(): View = this
}
