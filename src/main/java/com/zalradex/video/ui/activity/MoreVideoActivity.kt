/*
 * Screen that shows a paged list of articles, with pull-to-refresh reloading page 1 and load-more
 * asking the presenter for the next page. Responses come back through showContent, which reads the
 * isRefresh flag left by the listener that sent the request to decide whether to replace the rows
 * or append them. showError stops both refresh indicators and, after a failed load-more, rolls the
 * page counter back. start shows the loading state and requests page 1 directly.
 */
package com.zalradex.video.ui.activity

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.zalradex.video.R
import com.zalradex.video.adpter.MoreVideoAdapter
import com.zalradex.video.mvp.contract.MoreVideoContract
import com.zalradex.video.mvp.presenter.MoreVideoPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.lastTime
import com.talratra.axe.widget.ClassicsHeader

class MoreVideoActivity : BaseMvpActivity<MoreVideoContract.View, MoreVideoContract.Presenter>(), MoreVideoContract.View {
    override fun createPresenter(): MoreVideoContract.Presenter {
        return MoreVideoPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_more_video
    }

    private var datas: MutableList<Article> = ArrayList()
    private val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    private val moreVideoAdapter: MoreVideoAdapter by lazy { MoreVideoAdapter(mutableListOf()) }
    /**
     * Set by whichever listener sent the latest request and read by showContent and showError to
     * tell a first page from a further one; it starts true so the load from start() replaces the
     * list.
     */
    private var isRefresh = true
    private var page = 1
    override fun initData() {

    }

    override fun initView() {
        super.initView()
        mLayoutStatusView = findViewById(R.id.mStatusView)
        val recyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        recyclerView.layoutManager = linearLayoutManager;
        recyclerView.adapter = moreVideoAdapter;
        this.onItemClickListener = onItemClickListener
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh)
        refreshLayout.setRefreshHeader(ClassicsHeader(refreshLayout.context))
        refreshLayout.setOnRefreshListener {
            isRefresh = true
            page = 1
            mPresenter?.getMoreVideo(page)

        }
        refreshLayout.setOnLoadMoreListener {
            isRefresh = false
            // Pre-increment advances page before the call: with page 2 loaded this asks for 3, and
            // showError steps it back to 2 if the request fails, so the next pull asks for 3
            // again.
            mPresenter?.getMoreVideo(++page)
        }
        //沉浸式
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.titleBar(findViewById<View>(R.id.toolbar))
        mImmersionBar.statusBarDarkFont(true, 0.2f)
        mImmersionBar.init()
        //返回按钮，500 毫秒内的重复点击不处理
        findViewById<View>(R.id.imgBack).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500L) {
                finish()
            }
            // lastTime is a shared top-level value and is updated on every tap, even ignored ones,
            // so taps kept under 500 ms apart never close the screen.
            lastTime = currentTimeMillis
        }
        findViewById<TextView>(R.id.tvTitle).text = "推荐课程"
    }

    override fun start() {
        mLayoutStatusView?.showLoading()
        mPresenter?.getMoreVideo(1)
    }

    override fun showContent(videoData: List<Article>) {
        if (isRefresh) {
            datas.clear()
            isRefresh = true
            findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
            datas.addAll(videoData)
            moreVideoAdapter.replaceData(datas)
        } else {
            isRefresh = false
            datas.addAll(videoData)
            moreVideoAdapter.addData(videoData)
            // An empty further page marks the end of the list, so the footer stops offering
            // load-more.
            if (videoData.isEmpty()) {
                findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMoreWithNoMoreData()
            }
            findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()

        }
        // The state is judged from the adapter's whole list, so an empty further page after loaded
        // rows still shows content.
        if (moreVideoAdapter.data.isEmpty()) {
            mLayoutStatusView?.showEmpty()
        } else {
            mLayoutStatusView?.showContent()
        }
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        mLayoutStatusView?.showError()
        findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh().finishLoadMore()
        if (!isRefresh) page--
    }

    private var onItemClickListener: BaseQuickAdapter.OnItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, _ ->
        datas.size
    }
}
