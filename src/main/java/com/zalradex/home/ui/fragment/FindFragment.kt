/*
 * Shows a paged list of articles for one cid, filtered by one of three radio tabs, and loads each
 * page through the presenter's getTypeArticle(cid, mpos, page). Pull-to-refresh and tab taps reset
 * page to 1 and set isRefresh, while load-more raises page and clears isRefresh. The presenter
 * answers through showContent, which reads isRefresh to either replace or append the list, then
 * switches the status view between empty and content. The first request, from lazyLoad, uses tab 3
 * and page 1, which matches the tab checked in initView and mpos's starting value.
 */
package com.zalradex.home.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalradex.common.adapter.ArticleAdapter
import com.zalradex.home.R
import com.zalradex.home.mvp.contract.HomeContract
import com.zalradex.home.mvp.presenter.HomePresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.enity.Article
import com.talratra.axe.enity.BannerData
import com.talratra.axe.enity.RecResBody
import com.talratra.axe.utils.lastTime
import com.talratra.axe.widget.ClassicsHeader

class FindFragment : BaseMvpFragment<HomeContract.View, HomeContract.Presenter>(), HomeContract.View {

    /**
     * Page number sent with the next request: 1 after a refresh or tab switch, plus one for each
     * load-more.
     */
    private var page: Int = 1
    /**
     * Set by the action that starts a request; showContent reads it to choose between replacing
     * and appending.
     */
    private var isRefresh: Boolean = true
    /**
     * The list the adapter is built on; a refresh clears and refills this same instance.
     */
    private var datas = mutableListOf<Article>()
    /**
     * Tab selector passed to getTypeArticle: 1, 2 or 3 for rgHomeArticle, rgHomeCase and
     * rgHomeVideo.
     */
    private var mpos = 3
    private var cid: Int = 0
    private val homeFindAdapter: ArticleAdapter by lazy { ArticleAdapter(datas) }

    companion object {

        /**
         * Stores cid in the arguments under "cid", where initView reads it back.
         */
        fun getInstance(cid: Int): FindFragment {
            val fragment = FindFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter(): HomeContract.Presenter {
        return HomePresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_find
    }

    override fun initView(view: View) {
        super.initView(view)
        // Checks the video tab so the visible selection agrees with mpos = 3 and lazyLoad's
        // request.
        requireView().findViewById<RadioGroup>(R.id.rGroup).check(requireView().findViewById<RadioButton>(R.id.rgHomeVideo).id)
        // Missing arguments or a missing key both give cid 0.
        cid = arguments?.getInt("cid", 0) ?: 0

        mLayoutStatusView = requireView().findViewById(R.id.mStatusView)
        // Loading stays on screen until showContent switches the status view.
        mLayoutStatusView?.showLoading()

        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = homeFindAdapter
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).apply {
            setRefreshHeader(ClassicsHeader(context))
            setOnRefreshListener {
                isRefresh = true
                page = 1
                mPresenter?.getTypeArticle(cid, mpos, page)
            }
            setOnLoadMoreListener {
                isRefresh = false
                // After page 1 and two load-mores, page is 3.
                page += 1
                mPresenter?.getTypeArticle(cid, mpos, page)

            }
        }
        // Taps within 500 ms of the previous one (shared app-wide timestamp) are ignored
        requireView().findViewById<RadioButton>(R.id.rgHomeArticle).setOnClickListener {
            val now = System.currentTimeMillis()
            // The timestamp is updated on every tap, ignored ones included: with taps at 1000,
            // 1400 and 1800 ms, the last two are both ignored because each is only 400 ms after
            // the one before.
            if (now - lastTime > 500) {
                isRefresh = true
                mLayoutStatusView?.showLoading()
                mpos = 1
                page = 1
                mPresenter?.getTypeArticle(cid, mpos, page)
            }
            lastTime = now
        }
        requireView().findViewById<RadioButton>(R.id.rgHomeCase).setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastTime > 500) {
                isRefresh = true
                mLayoutStatusView?.showLoading()
                mpos = 2
                page = 1
                mPresenter?.getTypeArticle(cid, mpos, page)
            }
            lastTime = now
        }
        requireView().findViewById<RadioButton>(R.id.rgHomeVideo).setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastTime > 500) {
                isRefresh = true
                mLayoutStatusView?.showLoading()
                mpos = 3
                page = 1
                mPresenter?.getTypeArticle(cid, mpos, page)
            }
            lastTime = now
        }
    }


    override fun lazyLoad() {
        // Uses the literals 3 and 1, the same as mpos's and page's starting values.
        mPresenter?.getTypeArticle(cid, 3, 1)
    }


    override fun showFind(recResBody: RecResBody) {

    }

    override fun showContent(article: List<Article>) {
        // Refresh: datas is cleared and refilled, and the adapter is given the whole list again.
        if (isRefresh) {
            datas.clear()
            isRefresh = true
            datas.addAll(article)
            homeFindAdapter.replaceData(datas)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()

        } else {
            isRefresh = false
            // An empty page tells the refresh layout that nothing more can be loaded.
            if (article.isEmpty()) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMoreWithNoMoreData()
            }
            homeFindAdapter.addData(article)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        }
        // Checked on the adapter's data after either branch, so a refresh that returns no articles
        // shows the empty view.
        if (homeFindAdapter.data.isEmpty()) {
            mLayoutStatusView?.showEmpty()
        } else {
            mLayoutStatusView?.showContent()
        }
        homeFindAdapter.notifyDataSetChanged()
    }

    override fun showBanner(bannerData: BannerData) {
    }
}
