// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): only the members
// this app calls.
package com.chad.library.adapter.base.entity

/** An item that carries its own row type. */
interface MultiItemEntity {
    val itemType: Int
}
