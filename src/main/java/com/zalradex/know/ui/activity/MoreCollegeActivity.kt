/*
 * Lists groups in a pull-to-refresh, paged RecyclerView, with a follow toggle on each row. The
 * presenter answers getCollege with showContent, which replaces the list on refresh or appends on
 * load more depending on isRefresh, and keeps collegeData in step with the adapter so row
 * positions index into it. A row child click records the row in mPosition and requests a follow
 * toggle; showFocus writes the result into that row and redraws it. onStop posts an
 * IsReadCodeEvent once any toggle answer has arrived.
 */
package com.zalradex.know.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.zalradex.know.R
import com.zalradex.know.adpter.CollegeAdapter
import com.zalradex.know.event.IsReadCodeEvent
import com.zalradex.know.mvp.contract.KnowContract
import com.zalradex.know.mvp.presenter.KnowPresenter
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.enity.ColumnChild
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.enity.MyCollegeData
import com.talratra.axe.utils.lastTime
import com.talratra.axe.widget.ClassicsHeader
import kotlinx.android.synthetic.main.activity_more_college.*
import org.greenrobot.eventbus.EventBus

class MoreCollegeActivity : BaseMvpActivity<KnowContract.View, KnowContract.Presenter>(), KnowContract.View {
    private var isFocus = false
    override fun createPresenter() = KnowPresenter()

    override fun attachLayoutRes() = R.layout.activity_more_college

    override fun initData() {
        ImmersionBar.with(this)
                .titleBar(R.id.imgBack)
                .init()
        imgBack.setOnClickListener {
            // Ignore clicks that follow the previous one within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500) {
                finish()
            }
            lastTime = currentTimeMillis

        }
        mStatusView.apply {
            // Hands the status view to the base class field so showContent can switch between
            // empty and content states after the loading one.
            mLayoutStatusView = mStatusView
            mLayoutStatusView?.showLoading()
        }
    }

    override fun start() {
    }

    private var collegeData = mutableListOf<ColumnChild>()
    private val collegeAdapter by lazy { CollegeAdapter(null) }

    override fun initView() {
        super.initView()
        rvCollege.layoutManager = LinearLayoutManager(this)
        rvCollege.adapter = collegeAdapter
        collegeAdapter.setOnItemChildClickListener(onItemChildClickListener)
        // The first load asks for page 1 while isRefresh starts true, so its answer replaces the
        // list.
        mPresenter?.getCollege(1)
        refresh.apply {
            setRefreshHeader(ClassicsHeader(context))
            setOnRefreshListener {
                isRefresh = true
                page = 1
                mPresenter?.getCollege(page)
            }
            setOnLoadMoreListener {
                isRefresh = false
                // Pre-increment: from page 1 this requests 2, then 3, and page keeps the last
                // requested number until a pull-to-refresh resets it to 1.
                mPresenter?.getCollege(++page)
            }
        }
    }

    private var isRefresh = true
    private var page = 1

    override fun showCollege(myCollegeData: MyCollegeData) {
    }

    /**
     * isRefresh is read here to pick replace or append, so it must be set before each request is
     * sent.
     */
    override fun showContent(columnData: List<ColumnChild>) {
        if (isRefresh) {
            collegeData.clear()
            isRefresh = true
            collegeData.addAll(columnData)
            collegeAdapter.replaceData(columnData)
            refresh.finishRefresh()
        } else {
            isRefresh = false
            if (columnData.isEmpty()) {
                refresh.finishLoadMoreWithNoMoreData()
            }
            collegeData.addAll(columnData)
            collegeAdapter.addData(columnData)
            refresh.finishLoadMore()
        }
        // Checks the adapter's list after the merge, so an empty load-more page still shows
        // content when earlier rows exist.
        if (collegeAdapter.data.isEmpty()) {
            mLayoutStatusView?.showEmpty()
        } else {
            mLayoutStatusView?.showContent()
        }
        collegeAdapter.notifyDataSetChanged()
    }

    private var mPosition = 0

    /**
     * Updates whichever row mPosition holds when the answer arrives; hand_status 0 stores 0
     * through set_collect, any other value stores 1.
     */
    override fun showFocus(focusOnData: FocusOnData) {
        isFocus = true
        if (focusOnData.hand_status == 0) {
            collegeData[mPosition].set_collect(0)
        } else {
            collegeData[mPosition].set_collect(1)
        }
        collegeAdapter.notifyItemChanged(mPosition)
    }

    private var onItemChildClickListener =
        BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            mPresenter?.getGroupFocusOn(collegeData[position].id)
            mPosition = position
        }

    override fun onStop() {
        super.onStop()
        // Tell other screens to reload when a focus state was changed here
        if (isFocus) {
            EventBus.getDefault().post(IsReadCodeEvent(1000))
        }
    }
}
