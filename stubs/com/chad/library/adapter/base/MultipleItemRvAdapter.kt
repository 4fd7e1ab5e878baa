// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): only the members
// this app calls.
package com.chad.library.adapter.base

import android.view.ViewGroup
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.ProviderDelegate

/**
 * An adapter whose rows are laid out and bound by item providers: [getViewType] gives an item's
 * type, and the provider registered with that [BaseItemProvider.viewType] handles the row.
 * Subclasses register their providers in [registerItemProvider], run by [finishInitialize].
 */
abstract class MultipleItemRvAdapter<T, V : BaseViewHolder>(data: List<T>?) :
    BaseQuickAdapter<T, V>(0, data) {

    protected val mProviderDelegate = ProviderDelegate()

    protected abstract fun getViewType(t: T): Int

    abstract fun registerItemProvider()

    fun finishInitialize() {
        registerItemProvider()
    }

    @Suppress("UNCHECKED_CAST")
    private fun providerOf(viewType: Int): BaseItemProvider<T, V> =
        mProviderDelegate.providers[viewType] as BaseItemProvider<T, V>?
            ?: throw IllegalStateException("No item provider registered for view type $viewType")

    override fun itemViewTypeOf(position: Int): Int = getViewType(data[position])

    override fun layoutFor(viewType: Int): Int = providerOf(viewType).layout()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): V {
        for (i in 0 until mProviderDelegate.providers.size()) {
            mProviderDelegate.providers.valueAt(i).mContext = parent.context
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun bindItem(holder: V, item: T, position: Int) {
        providerOf(holder.itemViewType).convert(holder, item, position)
    }

    /** Not used: rows are bound by the providers in [bindItem], which also gets the position. */
    override fun convert(helper: V, item: T) = Unit
}
