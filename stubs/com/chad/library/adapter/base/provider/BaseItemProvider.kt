// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): only the members
// this app calls.
package com.chad.library.adapter.base.provider

import android.content.Context
import com.chad.library.adapter.base.BaseViewHolder

/** Lays out ([layout]) and binds ([convert]) the rows of one [viewType] in a MultipleItemRvAdapter. */
abstract class BaseItemProvider<T, V : BaseViewHolder> {

    /** Context of the RecyclerView, set by the adapter before rows are created. */
    lateinit var mContext: Context

    abstract fun layout(): Int

    abstract fun viewType(): Int

    /** [position] is the row's index in the adapter's data. */
    abstract fun convert(helper: V, data: T, position: Int)
}
