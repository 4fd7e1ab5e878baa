// Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app
// calls.
package com.scwang.smartrefresh.layout.api

import android.view.View

/** A header shown above the content while a refresh runs. */
interface RefreshHeader {
    fun getView(): View
}
