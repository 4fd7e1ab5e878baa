/*
 * Declares a long-click callback taking a nullable view holder, a position and the clicked view.
 */
package com.zalradex.common.listener

import android.view.View

import androidx.recyclerview.widget.RecyclerView

interface OnItemLongClickListener {
    fun onItemLongClick(holder: RecyclerView.ViewHolder?, position: Int, v: View?)
}
