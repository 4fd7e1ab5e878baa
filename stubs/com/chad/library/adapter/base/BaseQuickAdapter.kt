// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): only the members
// this app calls.
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over [data] that inflates [layoutResId] for each row and binds it through
 * [convert]. Header views come first, each under its own view type; listener positions count from
 * the first data row.
 */
abstract class BaseQuickAdapter<T, K : BaseViewHolder>(
    @LayoutRes private val layoutResId: Int,
    data: List<T>?
) : RecyclerView.Adapter<K>() {

    /** Context of the RecyclerView, set when the first row is created. */
    protected lateinit var mContext: Context

    /** The rows; a copy of the list given, so the caller's list and this one change separately. */
    val data: MutableList<T> = ArrayList(data ?: emptyList())

    private val headers = mutableListOf<View>()
    private var onItemChildClickListener: OnItemChildClickListener? = null

    fun interface OnItemClickListener {
        fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int)
    }

    fun interface OnItemChildClickListener {
        fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int)
    }

    protected abstract fun convert(helper: K, item: T)

    fun replaceData(newData: Collection<T>) {
        val copy = ArrayList(newData)
        data.clear()
        data.addAll(copy)
        notifyDataSetChanged()
    }

    fun addData(newData: Collection<T>) {
        val start = headers.size + data.size
        data.addAll(newData)
        notifyItemRangeInserted(start, newData.size)
    }

    fun addHeaderView(header: View) {
        headers.add(header)
        notifyItemInserted(headers.size - 1)
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        onItemChildClickListener = listener
    }

    /** Sends a click on a child view of the row at adapter position [adapterPosition]. */
    internal fun dispatchChildClick(view: View, adapterPosition: Int) {
        val position = adapterPosition - headers.size
        if (adapterPosition == RecyclerView.NO_POSITION || position !in data.indices) return
        onItemChildClickListener?.onItemChildClick(this, view, position)
    }

    /** View type of the data row at [position] (headers excluded). */
    protected open fun itemViewTypeOf(position: Int): Int = 0

    /** Layout inflated for rows of [viewType]. */
    protected open fun layoutFor(viewType: Int): Int = layoutResId

    /** Binds [item], the data row at [position]. */
    protected open fun bindItem(holder: K, item: T, position: Int) = convert(holder, item)

    override fun getItemCount(): Int = headers.size + data.size

    override fun getItemViewType(position: Int): Int =
        if (position < headers.size) HEADER_TYPE + position else itemViewTypeOf(position - headers.size)

    override fun getItemId(position: Int): Long = position.toLong()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): K {
        mContext = parent.context
        if (viewType >= HEADER_TYPE) {
            // Each header sits in a holder-owned frame, so it can move to a new holder safely.
            val frame = FrameLayout(parent.context)
            frame.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return BaseViewHolder(frame).also { it.ownerAdapter = this } as K
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutFor(viewType), parent, false)
        return BaseViewHolder(view).also { it.ownerAdapter = this } as K
    }

    override fun onBindViewHolder(holder: K, position: Int) {
        if (position < headers.size) {
            val header = headers[position]
            val frame = holder.itemView as ViewGroup
            if (header.parent !== frame) {
                (header.parent as? ViewGroup)?.removeView(header)
                frame.removeAllViews()
                frame.addView(header)
            }
            return
        }
        val dataPosition = position - headers.size
        bindItem(holder, data[dataPosition], dataPosition)
    }

    private companion object {
        const val HEADER_TYPE = 0x10000000
    }
}
