// Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app
// calls.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlin.math.abs

/**
 * Wraps its content child, with the refresh header above it (shown while refreshing). A pull down
 * while the content cannot scroll up fires the refresh listener; a pull up while it cannot scroll
 * down fires the load-more listener, unless no more data is left. A refresh clears the no-more-data
 * state. Each runs until its finish call.
 */
class SmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var header: View? = null
    private var refreshListener: OnRefreshListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    private var enableRefresh = true
    private var refreshing = false
    private var loading = false
    private var noMoreData = false

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val triggerDistance = 48 * resources.displayMetrics.density
    private var downX = 0f
    private var downY = 0f
    /** 1 while pulling down to refresh, -1 while pulling up to load more, 0 otherwise. */
    private var pull = 0

    init {
        orientation = VERTICAL
    }

    fun setRefreshHeader(header: RefreshHeader): SmartRefreshLayout {
        this.header?.let { removeView(it) }
        val view = header.getView()
        (view.parent as? ViewGroup)?.removeView(view)
        view.visibility = if (refreshing) VISIBLE else GONE
        addView(view, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        this.header = view
        return this
    }

    fun setOnRefreshListener(listener: OnRefreshListener): SmartRefreshLayout {
        refreshListener = listener
        return this
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener): SmartRefreshLayout {
        loadMoreListener = listener
        return this
    }

    fun setEnableRefresh(enabled: Boolean): SmartRefreshLayout {
        enableRefresh = enabled
        return this
    }

    fun finishRefresh(): SmartRefreshLayout {
        refreshing = false
        header?.visibility = GONE
        return this
    }

    fun finishLoadMore(): SmartRefreshLayout {
        loading = false
        return this
    }

    fun finishLoadMoreWithNoMoreData(): SmartRefreshLayout {
        loading = false
        noMoreData = true
        return this
    }

    private fun startRefresh() {
        refreshing = true
        noMoreData = false
        header?.visibility = VISIBLE
        refreshListener?.onRefresh(this)
    }

    private fun startLoadMore() {
        loading = true
        loadMoreListener?.onLoadMore(this)
    }

    private fun content(): View? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { it !== header && it.visibility == VISIBLE }

    /** Whether [view] or any shown view inside it can still scroll in [direction] (-1 up, 1 down). */
    private fun canScroll(view: View, direction: Int): Boolean {
        if (!view.isShown) return false
        if (view.canScrollVertically(direction)) return true
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                if (canScroll(view.getChildAt(i), direction)) return true
            }
        }
        return false
    }

    private fun canPullDown(): Boolean = enableRefresh && refreshListener != null && !refreshing &&
        !loading && content()?.let { canScroll(it, -1) } != true

    private fun canPullUp(): Boolean = loadMoreListener != null && !noMoreData && !loading &&
        !refreshing && content()?.let { canScroll(it, 1) } != true

    /** Starts a pull once the move is mostly vertical and past the touch slop. */
    private fun decidePull(ev: MotionEvent) {
        val dy = ev.y - downY
        if (abs(dy) > touchSlop && abs(dy) > abs(ev.x - downX)) {
            pull = when {
                dy > 0 && canPullDown() -> 1
                dy < 0 && canPullUp() -> -1
                else -> 0
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                pull = 0
            }
            MotionEvent.ACTION_MOVE -> if (pull == 0) decidePull(ev)
            // A release with no move in between, the child holding the gesture: the child gets a
            // cancel when it fires.
            MotionEvent.ACTION_UP -> if (pull == 0) return release(ev)
        }
        return pull != 0
    }

    /** Fires refresh or load-more when the gesture ending with [ev] pulled far enough. */
    private fun release(ev: MotionEvent): Boolean {
        if (pull == 0) decidePull(ev)
        val dy = ev.y - downY
        val fired = when {
            pull == 1 && dy >= triggerDistance -> true.also { startRefresh() }
            pull == -1 && -dy >= triggerDistance -> true.also { startLoadMore() }
            else -> false
        }
        pull = 0
        return fired
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                pull = 0
            }
            MotionEvent.ACTION_MOVE -> if (pull == 0) decidePull(ev)
            MotionEvent.ACTION_UP -> release(ev)
            MotionEvent.ACTION_CANCEL -> pull = 0
        }
        return true
    }
}
