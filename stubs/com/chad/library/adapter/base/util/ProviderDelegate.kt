// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): only the members
// this app calls.
package com.chad.library.adapter.base.util

import android.util.SparseArray
import com.chad.library.adapter.base.provider.BaseItemProvider

/** The item providers of a MultipleItemRvAdapter, by view type. */
class ProviderDelegate {
    internal val providers = SparseArray<BaseItemProvider<*, *>>()

    /** A later provider with the same view type replaces the earlier one. */
    fun registerProvider(provider: BaseItemProvider<*, *>) {
        providers.put(provider.viewType(), provider)
    }
}
