// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): only the members
// this app calls.
package com.chad.library.adapter.base

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/** Row holder with cached view look-ups and chained setters. */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val views = SparseArray<View>()

    /** The adapter that created this holder; receives the child clicks. */
    internal var ownerAdapter: BaseQuickAdapter<*, *>? = null

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(@IdRes viewId: Int): T {
        var view = views.get(viewId)
        if (view == null) {
            view = itemView.findViewById(viewId)
                ?: throw IllegalArgumentException("No view with id $viewId in this row")
            views.put(viewId, view)
        }
        return view as T
    }

    fun setText(@IdRes viewId: Int, value: CharSequence?): BaseViewHolder {
        getView<TextView>(viewId).text = value
        return this
    }

    fun setBackgroundRes(@IdRes viewId: Int, @DrawableRes backgroundRes: Int): BaseViewHolder {
        getView<View>(viewId).setBackgroundResource(backgroundRes)
        return this
    }

    /** Clicks on the view [viewId] go to the adapter's item child click listener with this row's position. */
    fun addOnClickListener(@IdRes viewId: Int): BaseViewHolder {
        getView<View>(viewId).setOnClickListener { v ->
            ownerAdapter?.dispatchChildClick(v, bindingAdapterPosition)
        }
        return this
    }
}
