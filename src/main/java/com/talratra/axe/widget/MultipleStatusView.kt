package com.talratra.axe.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Shows one of four states: content (its children from XML), loading, empty or error (text views
 * made here on first use). Content children keep the visibility they had when hidden.
 */
class MultipleStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var loadingView: View? = null
    private var emptyView: View? = null
    private var errorView: View? = null
    private val stateViews = mutableListOf<View>()
    /** Visibility of each content child when it was hidden; empty while content shows. */
    private val contentVisibility = HashMap<View, Int>()

    fun showLoading() {
        show(loadingView ?: stateView("加载中...").also { loadingView = it })
    }

    fun showEmpty() {
        show(emptyView ?: stateView("暂无数据").also { emptyView = it })
    }

    fun showError() {
        show(errorView ?: stateView("加载失败，请稍后重试").also { errorView = it })
    }

    fun showContent() {
        stateViews.forEach { it.visibility = View.GONE }
        contentVisibility.forEach { (child, visibility) -> child.visibility = visibility }
        contentVisibility.clear()
    }

    private fun show(state: View) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child in stateViews) {
                child.visibility = if (child === state) View.VISIBLE else View.GONE
            } else if (!contentVisibility.containsKey(child)) {
                contentVisibility[child] = child.visibility
                child.visibility = View.GONE
            }
        }
    }

    private fun stateView(text: String): View {
        val view = TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        stateViews.add(view)
        return view
    }
}
