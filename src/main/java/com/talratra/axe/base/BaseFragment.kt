package com.talratra.axe.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talratra.axe.widget.MultipleStatusView

/**
 * Inflates attachLayoutRes(), calls initView(view), and calls lazyLoad() once per view, the first
 * time the fragment is resumed: the pager adapters here resume only their current page.
 */
abstract class BaseFragment : Fragment() {

    private var isViewPrepared = false
    private var hasLoadData = false

    /** The status view (loading, empty, error, content) a screen assigns when it has one. */
    protected var mLayoutStatusView: MultipleStatusView? = null

    abstract fun attachLayoutRes(): Int

    abstract fun initView(view: View)

    /** Loads the data the first time the fragment is shown. */
    abstract fun lazyLoad()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(attachLayoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewPrepared = true
        initView(view)
    }

    override fun onResume() {
        super.onResume()
        if (isViewPrepared && !hasLoadData) {
            hasLoadData = true
            lazyLoad()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewPrepared = false
        hasLoadData = false
        mLayoutStatusView = null
    }
}
