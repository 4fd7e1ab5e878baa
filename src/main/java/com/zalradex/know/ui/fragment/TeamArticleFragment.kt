/*
 * Shows one group's articles of one listType in a paged RecyclerView inside a SmartRefreshLayout.
 * getInstance stores the group id and list type as arguments, and initView reads them back and
 * wires pull-to-refresh and load-more to TeamArticlePresenter. lazyLoad then fetches page 1. Every
 * page comes back through showContent, where isRefresh decides whether the rows are replaced or
 * appended, and page keeps track of which page is asked for next.
 */
package com.zalradex.know.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.enity.Article
import com.talratra.axe.widget.ClassicsHeader
import com.talratra.axe.widget.MultipleStatusView
import com.zalradex.common.adapter.ArticleAdapter
import com.zalradex.know.R
import com.zalradex.know.mvp.contract.TeamArticleContract
import com.zalradex.know.mvp.presenter.TeamArticlePresenter

/**
 * @Description: 学院的视频（listType 3）、病例（2）或文章（1），分页
 */
class TeamArticleFragment : BaseMvpFragment<TeamArticleContract.View, TeamArticleContract.Presenter>(), TeamArticleContract.View {

    private var groupId = 0
    private var listType = 0
    /**
     * Set before each request so showContent knows whether the incoming page replaces the list
     * (true, which also covers the first load) or is appended to it.
     */
    private var isRefresh = true
    /**
     * The last page asked for. Load-more pre-increments it, so after page 1 the first pull up asks
     * for page 2, and a refresh sets it back to 1.
     */
    private var page = 1
    private val articleAdapter by lazy { ArticleAdapter(null) }

    companion object {
        fun getInstance(groupId: Int, listType: Int): TeamArticleFragment {
            val fragment = TeamArticleFragment()
            val bundle = Bundle()
            bundle.putInt("group_id", groupId)
            bundle.putInt("list_type", listType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter(): TeamArticleContract.Presenter {
        return TeamArticlePresenter()
    }

    /**
     * The same paged list (mStatusView, refresh, mRecyclerView) as the search results.
     */
    override fun attachLayoutRes(): Int {
        return R.layout.fragment_search
    }

    override fun initView(view: View) {
        super.initView(view)
        // Bundle.getInt already gives 0 for a missing key; the elvis only applies when the
        // fragment has no arguments at all.
        groupId = arguments?.getInt("group_id") ?: 0
        listType = arguments?.getInt("list_type") ?: 0
        mLayoutStatusView = requireView().findViewById<MultipleStatusView>(R.id.mStatusView)
        // The loading view stays until the first showContent switches it to the content or the
        // empty view.
        mLayoutStatusView?.showLoading()

        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = articleAdapter
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).apply {
            setRefreshHeader(ClassicsHeader(context))
            setOnRefreshListener {
                isRefresh = true
                page = 1
                mPresenter?.getGroupArticle(groupId, listType, page)
            }
            setOnLoadMoreListener {
                isRefresh = false
                mPresenter?.getGroupArticle(groupId, listType, ++page)
            }
        }
    }

    override fun lazyLoad() {
        // Asks for page 1 directly. isRefresh starts true and page starts at 1, so showContent
        // treats this first result as a refresh.
        mPresenter?.getGroupArticle(groupId, listType, 1)
    }

    /**
     * Refresh results replace the rows, load-more results are appended; an empty page ends
     * load-more.
     */
    override fun showContent(article: List<Article>) {
        val refresh = requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
        if (isRefresh) {
            articleAdapter.replaceData(article)
            refresh.finishRefresh()
        } else {
            if (article.isEmpty()) {
                refresh.finishLoadMoreWithNoMoreData()
            }
            articleAdapter.addData(article)
            refresh.finishLoadMore()
        }
        // Decided on the adapter's whole data, not on the incoming page. An empty load-more page
        // after earlier rows still shows the content; the empty view appears only when no rows are
        // held.
        if (articleAdapter.data.isEmpty()) {
            mLayoutStatusView?.showEmpty()
        } else {
            mLayoutStatusView?.showContent()
        }
    }
}
