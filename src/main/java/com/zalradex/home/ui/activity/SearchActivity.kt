/*
 * Runs the search screen. initView asks the presenter for hot words, and showHot loads them into a
 * two-column grid. A search can come from the button, the keyboard's search action or a tapped hot
 * word, and each one goes through search. A valid search replaces the pager's adapter with three
 * new SearchFragments for the keyword and switches from the hot words panel to the results panel.
 */
package com.zalradex.home.ui.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.ToastUtils
import com.zalradex.common.adapter.MainPagerAdapter
import com.zalradex.home.R
import com.zalradex.home.mvp.contract.SearchContract
import com.zalradex.home.mvp.presenter.SearchPresenter
import com.zalradex.home.ui.fragment.SearchFragment
import com.zalradex.video.adpter.QuickReplyAdapter
import kotlinx.android.synthetic.main.activity_search.*

/**
 * @Description: 搜索：热门搜索词，结果按文章、病例、视频分页签
 */
class SearchActivity : BaseMvpActivity<SearchContract.View, SearchContract.Presenter>(), SearchContract.View {
    override fun createPresenter() = SearchPresenter()

    override fun attachLayoutRes() = R.layout.activity_search

    /**
     * The hot words are a list of words whose tap reaches the child-click listener, as the quick
     * replies are.
     */
    private val hotAdapter by lazy { QuickReplyAdapter(null) }

    override fun initData() {
        ImmersionBar.with(this)
            .titleBar(R.id.llSearch)
            .statusBarDarkFont(true, 0.2f)
            .init()
        tvCancel.setOnClickListener { finish() }
        tvSearch.setOnClickListener { search(etSearch.text.toString()) }
        // Returning true claims every editor action, not only search, so the field does no default
        // handling for any of them.
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(etSearch.text.toString())
            true
        }
        rvHot.layoutManager = GridLayoutManager(this, 2)
        rvHot.adapter = hotAdapter
        hotAdapter.setOnItemChildClickListener { _, _, position ->
            val word = hotAdapter.data[position]
            etSearch.setText(word)
            search(word)
        }
    }

    override fun initView() {
        super.initView()
        mPresenter?.getSearchHot()
    }

    override fun start() {
    }

    /**
     * Each search builds fresh result tabs for the keyword; the hot words make way for them.
     */
    private fun search(keyword: String) {
        // Input of only spaces also counts as blank, so "  " shows the toast and leaves the
        // current result tabs in place.
        if (keyword.isBlank()) {
            ToastUtils.warning("请输入搜索内容")
            return
        }
        val titles = listOf("文章", "病例", "视频")
        // list_type as in the department lists: 1 articles, 2 cases, 3 videos.
        val fragments = listOf(1, 2, 3).map { SearchFragment.getInstance(keyword, it) }
        mViewPager.adapter = MainPagerAdapter(fragments, titles, supportFragmentManager)
        // All three result pages stay alive while the user swipes between them.
        mViewPager.offscreenPageLimit = titles.size
        mTabLayout.setupWithViewPager(mViewPager)
        llHot.visibility = View.GONE
        llResult.visibility = View.VISIBLE
    }

    override fun showHot(s: List<String>) {
        hotAdapter.replaceData(s)
    }

    override fun showContent(article: List<Article>) {
    }
}
