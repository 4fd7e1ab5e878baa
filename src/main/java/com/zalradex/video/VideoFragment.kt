/*
 * Shows a paged list of articles in a pull-to-refresh list and feeds the presenter's results into
 * one adapter. getInstance stores cid in the fragment arguments, initView reads it back and wires
 * the refresh and load-more listeners, and lazyLoad sends the first request for page 1. A cid of 0
 * selects getMoreVideo(page), and any other value selects getVideoList(cid, page). The listeners
 * set isRefresh and page before each request, and showContent reads isRefresh to decide whether
 * the results replace or extend the list.
 */
package com.zalradex.video

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalradex.common.adapter.ArticleAdapter
import com.zalradex.video.mvp.contract.VideoContract
import com.zalradex.video.mvp.presenter.VideoPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.enity.Article
import com.talratra.axe.enity.VideoResBody
import com.talratra.axe.widget.ClassicsHeader
import com.talratra.axe.widget.MultipleStatusView

class VideoFragment : BaseMvpFragment<VideoContract.View, VideoContract.Presenter>(), VideoContract.View {

    /**
     * Read from the arguments in initView; it is also 0 when no arguments exist.
     */
    private var cid = 0
    /**
     * Starts true, so the first lazyLoad result replaces the list rather than being appended to
     * it.
     */
    private var isRefresh = true
    /**
     * Page last requested. A refresh resets it to 1, and each load-more raises it before sending,
     * so the first load-more after the initial load asks for page 2.
     */
    private var page = 1

    override fun createPresenter(): VideoContract.Presenter {
        return VideoPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_video
    }

    private val datas = mutableListOf<Article>()

    private val videoAdapter by lazy {
        ArticleAdapter(datas)
    }

    private val linearLayout by lazy { LinearLayoutManager(activity) }

    override fun initView(view: View) {
        super.initView(view)
        mLayoutStatusView = requireView().findViewById<MultipleStatusView>(R.id.mStatusView)
        mLayoutStatusView?.showLoading()
        // Uses the same "cid" key that getInstance writes.
        cid = arguments?.getInt("cid") ?: 0

        requireView().findViewById<RecyclerView>(R.id.mRv).apply {
            layoutManager = linearLayout
            adapter = videoAdapter
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).run {
            setRefreshHeader(ClassicsHeader(context))
            setOnRefreshListener {
                isRefresh = true
                page = 1
                if (cid == 0) {
                    mPresenter?.getMoreVideo(1)
                } else {
                    mPresenter?.getVideoList(cid, 1)
                }
            }
            setOnLoadMoreListener {
                isRefresh = false
                if (cid == 0) {
                    mPresenter?.getMoreVideo(++page)
                } else {
                    mPresenter?.getVideoList(cid, ++page)
                }
            }
        }

    }

    companion object {
        fun getInstance(cid: Int): VideoFragment {
            val fragment = VideoFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun lazyLoad() {
        if (cid == 0) {
            mPresenter?.getMoreVideo(1)
        } else {
            mPresenter?.getVideoList(cid, 1)
        }
    }

    /**
     * Replaces the list on refresh and appends on load-more. The empty or content status is then
     * judged on the adapter's whole data, so an empty page appended to a non-empty list still
     * shows content.
     */
    override fun showContent(article: List<Article>) {
        if (isRefresh) {
            datas.clear()
            isRefresh = true
            datas.addAll(article)
            videoAdapter.replaceData(datas)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
        } else {
            isRefresh = false
            // An empty page tells the refresh layout that paging has reached its end.
            if (article.isEmpty()) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMoreWithNoMoreData()
            }
            videoAdapter.addData(article)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        }
        if (videoAdapter.data.isEmpty()) {
            mLayoutStatusView?.showEmpty()
        } else {
            mLayoutStatusView?.showContent()
        }
    }


    override fun showVideo(videoResBody: VideoResBody) {
    }


}
