/*
 * Shows a paged feed for either the recommend tab or the find tab, chosen by the cid argument,
 * with a banner above it and an optional one-off interstitial ad dialog. initView asks the
 * presenter for the banner, lazyLoad asks for page 1, pull-to-refresh restarts at page 1 and
 * load-more asks for the next page. Page results arrive in showFind, the only shown callback that
 * fills the list. The listeners and showFind share isRefresh and page, which decide whether a
 * result rebuilds zoneDatas or extends it.
 */
package com.zalradex.home.ui.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalradex.common.adapter.ImageAdapter
import com.zalradex.common.adapter.RecAdatapter
import com.zalradex.home.HomeFragment
import com.zalradex.home.R
import com.zalradex.home.mvp.contract.HomeContract
import com.zalradex.home.mvp.presenter.HomePresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.enity.Article
import com.talratra.axe.enity.BannerData
import com.talratra.axe.enity.RecResBody
import com.talratra.axe.enity.Slide
import com.talratra.axe.enity.ZoneData
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime
import com.talratra.axe.widget.ClassicsHeader
import com.talratra.axe.widget.MultipleStatusView
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.util.BannerUtils

/**
 * @Description: 推荐页/发现
 */
class RecommendFragment : BaseMvpFragment<HomeContract.View, HomeContract.Presenter>(), HomeContract.View {

    /**
     * Read from the arguments in initView: 0 sends every page request to getRecommend, any other
     * value sends it to getFind.
     */
    private var cid = 0//0 推荐，其他 发现
    /**
     * Set by the refresh and load-more listeners before each request, and read by showFind to
     * choose between rebuilding and appending; it starts true so the first page from lazyLoad
     * replaces the list.
     */
    private var isRefresh = true
    /**
     * Last requested page: refresh resets it to 1 and load-more pre-increments it, so two
     * load-mores after a refresh reach page 3.
     */
    private var page = 1
    /**
     * Rows handed to recAdapter; cleared on refresh and grown on load-more.
     */
    private val zoneDatas = mutableListOf<ZoneData>()
    private val imageAdapter by lazy { ImageAdapter(null) }
    private val recAdapter by lazy { RecAdatapter(null) }

    companion object {
        /**
         * cid goes into the arguments bundle under the key that initView reads back, so the value
         * survives fragment re-creation.
         */
        fun getInstance(cid: Int): RecommendFragment {
            val fragment = RecommendFragment()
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
        return R.layout.fragment_recommend
    }

    override fun initView(view: View) {
        super.initView(view)
        cid = arguments?.getInt("cid") ?: 0
        mLayoutStatusView = requireView().findViewById<MultipleStatusView>(R.id.mStatusView)
        // Loading stays on screen until showFind switches to the empty or content state.
        mLayoutStatusView?.showLoading()

        val mRecyclerview = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerview.layoutManager = LinearLayoutManager(activity)
        mRecyclerview.adapter = recAdapter
        val refresh = requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
        refresh.setRefreshHeader(ClassicsHeader(refresh.context))
        refresh.setOnRefreshListener {
            isRefresh = true
            page = 1
            if (cid == 0) {
                mPresenter?.getRecommend(page)
            } else {
                mPresenter?.getFind(page)
            }
        }
        // page is advanced before the request and is not rolled back here, whatever the result.
        refresh.setOnLoadMoreListener {
            isRefresh = false
            if (cid == 0) {
                mPresenter?.getRecommend(++page)
            } else {
                mPresenter?.getFind(++page)
            }
        }
        //加载Banner
        mPresenter?.getBanner()
    }

    /**
     * Requests page 1 directly without changing page or isRefresh, and relies on their initial
     * values of 1 and true.
     */
    override fun lazyLoad() {
        if (cid == 0) {
            mPresenter?.getRecommend(1)
        } else {
            mPresenter?.getFind(1)
        }
    }

    //发现
    override fun showFind(recResBody: RecResBody) {
        if (isRefresh) {
            zoneDatas.clear()
            isRefresh = true
            // The colleges row adds one row, so every item of the page is shown.
            for (i in 0 until recResBody.list.size + if (recResBody.site_slide_reccolumn.isEmpty() || recResBody.list.size < 2) 0 else 1) {
                val data = ZoneData(null, null, null)
                // With a non-empty site_slide_reccolumn and 4 list items the loop runs 5 times:
                // rows 0 and 1 take list[0] and list[1], row 2 is the column row of type 5, and
                // rows 3 and 4 take list[2] and list[3]. With no column data or fewer than 2
                // items, rows map one to one onto list.
                when {
                    //首页精选没有请求到推荐数据，因为处理重新匹配数据类型
                    (recResBody.site_slide_reccolumn.isEmpty()) -> {
                        data.type = recResBody.list[i].info.show_type
                        data.recList = recResBody.list[i]
                    }
                    i < 2 -> {
                        data.type = recResBody.list[i].info.show_type
                        data.recList = recResBody.list[i]
                    }
                    i == 2 -> {
                        data.type = 5
                        data.recColumn = recResBody.site_slide_reccolumn
                    }
                    else -> {
                        data.type = recResBody.list[i - 1].info.show_type
                        data.recList = recResBody.list[i - 1]
                    }
                }
                zoneDatas.add(data)
            }
            recAdapter.replaceData(zoneDatas)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
        } else {
            isRefresh = false
            // An empty page marks the layout as having no more data; the loop below then adds no
            // rows.
            if (recResBody.list.isEmpty()) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMoreWithNoMoreData()
            }
            for (i in 0 until recResBody.list.size) {
                val data = ZoneData(null, null, null)
                data.type = recResBody.list[i].info.show_type
                data.recList = recResBody.list[i]
                zoneDatas.add(data)
            }
            recAdapter.replaceData(zoneDatas)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        }
        // Checked after both branches, so an empty first page shows the empty state.
        if (recAdapter.data.isEmpty()) {
            mLayoutStatusView?.showEmpty()
        } else {
            mLayoutStatusView?.showContent()
        }
        recAdapter.notifyDataSetChanged()
        //加载插屏广告
        if (HomeFragment.isAd && recResBody.site_slide_indexopen.image.isNotEmpty()) {
            // The ad appears only while the shared HomeFragment.isAd flag is set and the response
            // has an ad image; closing the dialog clears the flag, so later results skip it.
            val dialog = activity?.let { AlertDialog.Builder(it).create() }
            dialog?.show()
            // Outside touches do not close the dialog, so it ends only through the cancel area or
            // the back key.
            dialog?.setCanceledOnTouchOutside(false)
            // Closed by the back key, the ad stays closed too.
            dialog?.setOnCancelListener { HomeFragment.isAd = false }
            val window = dialog?.window
            // Replaces the dialog's default content with the ad layout, and the transparent
            // background removes the default frame around it.
            window?.setContentView(R.layout.item_dialog_plaque_ad)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val imgBigPlaqueAd = window?.findViewById<ImageView>(R.id.imgPlaqueAd)
            val rlCancel = window?.findViewById<RelativeLayout>(R.id.rlAdCancel)
            imgBigPlaqueAd?.let {
                GlideUtils.loadImage(requireActivity(), recResBody.site_slide_indexopen.image,
                    it
                )
            }
            rlCancel?.setOnClickListener {
                val nowTime = System.currentTimeMillis()
                // Clicks within 500 ms of the previous one are ignored: a click at 1000 after one
                // at 800 gives a gap of 200 and does nothing, but lastTime still moves to 1000.
                if (nowTime - lastTime > 500) {
                    dialog?.cancel()
                    HomeFragment.isAd = false
                }
                lastTime = nowTime
            }
        }
    }

    override fun showContent(article: List<Article>) {
    }

    override fun showBanner(bannerData: BannerData) {
        // The banner gets its adapter, round indicator and 7.25 dp corner radius each time a
        // banner result arrives.
        imageAdapter.updateData(bannerData.slide_list)
        val mBanner = requireView().findViewById<Banner<Slide, ImageAdapter>>(R.id.banner)
        mBanner.setAdapter(imageAdapter)
        mBanner.setIndicator(CircleIndicator(activity))
        mBanner.setBannerRound(BannerUtils.dp2px(7.25f).toFloat())
        // A tap opens the web route with the tapped slide's url and title, tagged "app_banner".
        mBanner.setOnBannerListener { _, position ->
            ARouterUtils.startActivity("/mine/ui/web", bannerData.slide_list[position].url
                , bannerData.slide_list[position].title, "app_banner")
        }
    }

    /**
     * The banner plays only between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        requireView().findViewById<Banner<*, *>>(R.id.banner)?.start()
    }

    override fun onStop() {
        super.onStop()
        requireView().findViewById<Banner<*, *>>(R.id.banner)?.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // the view is still there until onDestroyView returns
        view?.findViewById<Banner<*, *>>(R.id.banner)?.destroy()
    }

}
