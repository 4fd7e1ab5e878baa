/*
 * Shows the knowledge tab in one of two modes, picked in lazyLoad. A logged-in user gets a
 * horizontal row of their own colleges and a paged article list under the refresh layout; a
 * logged-out user gets a paged list of all colleges under mXyRefresh. Pull and load-more listeners
 * set a refresh flag and page number, then call the presenter, which answers through showCollege
 * or showContent; these read the flag to replace or append adapter data. The fragment is
 * registered on EventBus in initView and unregistered in onDestroy.
 */
package com.zalradex.know

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.zalradex.common.adapter.CollegeArticleAdapter
import com.zalradex.know.adpter.CollegeAdapter
import com.zalradex.know.adpter.MyCollegeAdapter
import com.zalradex.know.event.IsReadCodeEvent
import com.zalradex.know.mvp.contract.KnowContract
import com.zalradex.know.mvp.presenter.KnowPresenter
import com.zalradex.know.ui.activity.MoreCollegeActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.enity.ColumnChild
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.enity.MyCollegeData
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.lastTime
import com.talratra.axe.widget.ClassicsHeader
import com.talratra.axe.widget.MultipleStatusView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class KnowFragment :  BaseMvpFragment<KnowContract.View,KnowContract.Presenter>() ,KnowContract.View{

    override fun createPresenter(): KnowContract.Presenter = KnowPresenter()

    override fun attachLayoutRes(): Int = R.layout.fragment_know

    /**
     * True while the next showCollege result should replace the lists; false when it is a
     * load-more page to append.
     */
    private var isRefresh: Boolean = true
    /**
     * Last article page requested in logged-in mode; load-more pre-increments it, so from 1 the
     * next request is page 2.
     */
    private var page = 1
    /**
     * Same role as isRefresh and page, but for showContent and the all-colleges list.
     */
    private var isXyRefresh: Boolean = true
    private var xypage = 1
    /**
     * Backing list handed to collegeAdapter when it is first created; later updates go through the
     * adapter's replaceData and addData.
     */
    private var datas :ArrayList<ColumnChild> = arrayListOf()
    private val collegeAdapter: CollegeAdapter by lazy { CollegeAdapter(datas) }
    private val myCollegeAdapter: MyCollegeAdapter by lazy { MyCollegeAdapter(null) }
    private val articleAdapter: CollegeArticleAdapter by lazy { CollegeArticleAdapter(null) }

    override fun initView(view: View) {
        super.initView(view)
        EventBus.getDefault().register(this)

        //沉浸式
        ImmersionBar.with(this).run {
            titleBar(R.id.tvTeam)
            statusBarDarkFont(false, 0.2f)
        }.init()

        requireView().findViewById<RecyclerView>(R.id.rvMyCollege).run {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = myCollegeAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.rvCollege).run {
            layoutManager = LinearLayoutManager(activity)
            adapter = collegeAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.rvList).run {
            layoutManager = LinearLayoutManager(activity)
            adapter = articleAdapter
        }
        requireView().findViewById<TextView>(R.id.tvMore).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignores taps within 500 ms of the previous one, using the shared lastTime. Since
            // lastTime is set on every tap, a tap at 1000 ms after one at 0 opens the screen,
            // while another at 1300 ms is ignored and moves lastTime to 1300.
            if (currentTimeMillis - lastTime > 500) {
                    requireActivity().startActivity<MoreCollegeActivity>()
            }
            lastTime = currentTimeMillis
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).run {
             (setRefreshHeader(ClassicsHeader(this.context)))
            setOnRefreshListener {
                isRefresh = true
                page = 1
                // Resets paging to the first page so showCollege replaces rather than appends.
                mPresenter?.getMyCollege(1)
            }
            setOnLoadMoreListener {
                isRefresh = false
                mPresenter?.getMyCollege(++page)
            }
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.mXyRefresh).run {
            setRefreshHeader(ClassicsHeader(this.context))
            setOnRefreshListener {
                isXyRefresh = true
                xypage = 1
                mPresenter?.getCollege(1)
            }
            setOnLoadMoreListener {
                isXyRefresh = false
                mPresenter?.getCollege(++xypage)
            }
        }
    }

    override fun lazyLoad() {
        // Login state decides which refresh layout is visible, which presenter call starts, and
        // which status view later callbacks switch between loading, empty and content.
        if(!CommonUtil.isNoLogin()) {
            mLayoutStatusView = requireView().findViewById<MultipleStatusView>(R.id.mStatusView)
            mLayoutStatusView?.showLoading()
            mPresenter?.getMyCollege(1)
            requireView().findViewById<SmartRefreshLayout>(R.id.mXyRefresh).visibility = View.GONE
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).visibility = View.VISIBLE
        }else{
            mLayoutStatusView = requireView().findViewById<MultipleStatusView>(R.id.mXyStatusView)
            mLayoutStatusView?.showLoading()
            mPresenter?.getCollege(1)
            requireView().findViewById<SmartRefreshLayout>(R.id.mXyRefresh).visibility = View.VISIBLE
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).visibility = View.GONE
        }
    }

    //接收到消息后处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIsReadCodeEvent(it: IsReadCodeEvent) {
        // Codes other than 1000 are ignored.
        when (it.msgCode) {
            1000 -> {
                // Reloaded as a refresh, so showCollege replaces the list and paging starts over.
                isRefresh = true
                page = 1
                mPresenter?.getMyCollege(1)
            }
        }
    }

    /**
     * Receives a page of all colleges. A refresh replaces the list and ends the pull animation; a
     * load-more appends, and an empty page first marks the layout as having no more data.
     */
    override fun showContent(columnData: List<ColumnChild>) {
        if (isXyRefresh) {
            isXyRefresh = true
            collegeAdapter.replaceData(columnData)
            requireView().findViewById<SmartRefreshLayout>(R.id.mXyRefresh).finishRefresh()
        } else {
            isXyRefresh = false
            if (columnData.isNullOrEmpty())
                requireView().findViewById<SmartRefreshLayout>(R.id.mXyRefresh).finishLoadMoreWithNoMoreData()
            collegeAdapter.addData(columnData)
            requireView().findViewById<SmartRefreshLayout>(R.id.mXyRefresh).finishLoadMore()
        }
        // Checks the whole adapter, not just this page, so an empty later page still shows content
        // when earlier rows exist.
        if (collegeAdapter.data.isNullOrEmpty()) mLayoutStatusView?.showEmpty()
        else mLayoutStatusView?.showContent()
    }

    /**
     * On refresh, an empty college_list also fetches page one of all colleges and shows that list
     * in place of the own-college row. Otherwise the own-college row is shown and the all-colleges
     * list is hidden. Both adapters are then replaced.
     */
    override fun showCollege(myCollegeData: MyCollegeData) {
        if (isRefresh) {
            isRefresh = true;
            if (myCollegeData.college_list.isNullOrEmpty()) {
                mPresenter?.getCollege(1)
                requireView().findViewById<TextView>(R.id.tvAll).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rvCollege).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvNewRelease).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.rlMyCollege).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tvAll).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.rvCollege).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvNewRelease).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rlMyCollege).visibility = View.VISIBLE
            }

            myCollegeAdapter.replaceData(myCollegeData.college_list)
            articleAdapter.replaceData(myCollegeData.college_article)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
        } else {
            isRefresh = false
            if (myCollegeData.college_article.isNullOrEmpty())
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMoreWithNoMoreData()
            articleAdapter.addData(myCollegeData.college_article)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        }
        // The empty state follows the article list alone, even when the own-college row has items.
        if (articleAdapter.data.isNullOrEmpty()) mLayoutStatusView?.showEmpty()
        else mLayoutStatusView?.showContent()
        articleAdapter.notifyDataSetChanged()
    }

    override fun showFocus(focusOnData: FocusOnData) {
    }

    companion object {
        fun getInstance() = KnowFragment()
    }

    /**
     * Pairs with the register call in initView, so onIsReadCodeEvent stops receiving events once
     * the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
