/*
 * Lists papers page by page, with pull-to-refresh and load-more on the fragment_video layout.
 * lazyLoad() and refresh both request page 1, while load-more requests the next page. isRefresh
 * records which kind of request is pending, so showContent() knows whether to replace the list or
 * append to it, and it closes the matching refresh or load-more animation.
 */
package com.zalradex.video.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalradex.video.R
import com.zalradex.video.adpter.MedicalListAdapter
import com.zalradex.video.enity.PaperData
import com.zalradex.video.enity.ResPaperListData
import com.zalradex.video.mvp.contract.MedicalTestsContract
import com.zalradex.video.mvp.presenter.MedicalTestsPresenter
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.widget.ClassicsHeader
import kotlinx.android.synthetic.main.fragment_video.*

class MedicalTestsFragment : BaseMvpFragment<MedicalTestsContract.View, MedicalTestsContract.Presenter>(), MedicalTestsContract.View {

    override fun createPresenter(): MedicalTestsContract.Presenter {
        return MedicalTestsPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_video
    }


    // Starts true so the first lazyLoad result replaces the list instead of appending.
    private var isRefresh = true
    private var page = 1
    private val medicalListAdapter: MedicalListAdapter by lazy {
        MedicalListAdapter(datas)
    }

    private var datas: MutableList<PaperData> = ArrayList()
    private val linearLayout: LinearLayoutManager by lazy {
        LinearLayoutManager(activity)
    }

    override fun lazyLoad() {
        mPresenter?.getMedicalList(1)
    }

    override fun initView(view: View) {
        super.initView(view)
        mLayoutStatusView = mStatusView
        mLayoutStatusView?.showLoading()
        mRv.layoutManager = linearLayout
        mRv.adapter = medicalListAdapter


        refresh.setRefreshHeader(ClassicsHeader(refresh.context))

        refresh.setOnRefreshListener {
            isRefresh = true
            page = 1
            mPresenter?.getMedicalList(1)
        }
        refresh.setOnLoadMoreListener {
            isRefresh = false
            // Pre-increment: after page 1 loads, the first load-more requests page 2, the next
            // requests page 3.
            mPresenter?.getMedicalList(++page)
        }


    }

    companion object {
        fun getInstance(): MedicalTestsFragment {
            return MedicalTestsFragment()
        }
    }

    override fun showContent(resPaperListData: ResPaperListData) {
        if (isRefresh) {
            datas.clear()
            isRefresh = true
            datas.addAll(resPaperListData.list)
            medicalListAdapter.replaceData(datas)

            refresh.finishRefresh()

        } else {
            isRefresh = false
            // An empty page marks that there is no more data, which stops further load-more calls;
            // the load-more animation is still closed below.
            if (resPaperListData.list.isEmpty()) {
                refresh.finishLoadMoreWithNoMoreData()
            }
            medicalListAdapter.addData(resPaperListData.list)
            refresh.finishLoadMore()
        }

        // The empty state is decided by the adapter's rows after merging, so an empty later page
        // keeps the list visible.
        if (medicalListAdapter.data.isEmpty()) {
            mLayoutStatusView?.showEmpty()
        } else {
            mLayoutStatusView?.showContent()
        }

    }


}
