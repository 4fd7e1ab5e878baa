/*
 * Shows paged search results for a keyword and list type passed in as arguments. lazyLoad asks the
 * presenter for page 1, pull-to-refresh restarts at page 1 and load-more asks for the next page,
 * and every result comes back through showContent. isRefresh, set by whichever listener fired
 * last, tells showContent whether to replace the list or append to it. After each result the
 * status view moves from loading to empty or content.
 */
package com.zalradex.home.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalradex.common.adapter.ArticleAdapter
import com.zalradex.home.R
import com.zalradex.home.mvp.contract.SearchContract
import com.zalradex.home.mvp.presenter.SearchPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.enity.Article
import com.talratra.axe.widget.ClassicsHeader
import com.talratra.axe.widget.MultipleStatusView

/**
 * @Description: 搜索结果
 */
class SearchFragment : BaseMvpFragment<SearchContract.View, SearchContract.Presenter>(), SearchContract.View {

    /**
     * Sent unchanged with every getSearch call.
     */
    private var listType = 0
    private var isRefresh = true
    /**
     * Refresh resets it to 1 and load-more pre-increments it before the request.
     */
    private var page = 1
    private var keyword = ""
    private val datas = mutableListOf<Article>()
    private val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(activity) }
    private val articleAdapter by lazy { ArticleAdapter(datas) }

    companion object {
        /**
         * Both values are stored under the keys that initView reads back.
         */
        fun getInstance(keyword: String, listType: Int): SearchFragment {
            val fragment = SearchFragment()
            val bundle = Bundle()
            bundle.putString("keyword", keyword)
            bundle.putInt("list_type", listType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter(): SearchContract.Presenter {
        return SearchPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_search
    }

    override fun initView(view: View) {
        super.initView(view)
        // If the keyword argument is absent, toString on the null result gives the text "null",
        // and that text is searched.
        keyword = arguments?.getString("keyword").toString()
        listType = arguments?.getInt("list_type") ?: 0
        mLayoutStatusView = requireView().findViewById<MultipleStatusView>(R.id.mStatusView)
        mLayoutStatusView?.showLoading()

        val mRecyclerview = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerview.layoutManager = linearLayoutManager
        mRecyclerview.adapter = articleAdapter
        val refresh = requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
        refresh.setRefreshHeader(ClassicsHeader(refresh.context))
        refresh.setOnRefreshListener(OnRefreshListener {
            isRefresh = true
            page = 1
            mPresenter?.getSearch(keyword, listType, page)
        })
        refresh.setOnLoadMoreListener(OnLoadMoreListener {
            isRefresh = false
            // page advances before the call and is not rolled back here, whatever the result.
            mPresenter?.getSearch(keyword, listType, ++page)
        })
    }

    override fun lazyLoad() {
        mPresenter?.getSearch(keyword, listType, 1)
    }

    /**
     * A refresh result replaces the list and a load-more result is appended: after a 10-item first
     * page and a 10-item second page the adapter holds 20 items.
     */
    override fun showContent(article: List<Article>) {
        if (isRefresh) {
            isRefresh = true
            datas.clear()
            datas.addAll(article)
            articleAdapter.replaceData(datas)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
        } else {
            isRefresh = false
            // An empty page marks the layout as having no more data, and addData then adds
            // nothing.
            if (article.isEmpty()) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMoreWithNoMoreData()
            }
            articleAdapter.addData(article)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        }
        articleAdapter.notifyDataSetChanged()
        // Checked on the adapter's data after either branch, so an empty first page shows the
        // empty state.
        if (articleAdapter.data.isEmpty()) {
            mLayoutStatusView?.showEmpty()
        } else {
            mLayoutStatusView?.showContent()
        }
    }

    override fun showHot(s: List<String>) {
    }

}
