/*
 * Builds the home screen as a tab strip over a pager. The first tab is always a fixed recommend
 * page, and one more tab is added per onData entry. A ColumnEventBus message with code 1000
 * rebuilds both lists and hands them to the adapter. The click handlers share one debounce
 * timestamp, lastTime.
 */
package com.zalradex.home

import android.view.View

import androidx.fragment.app.Fragment

import com.gyf.immersionbar.ImmersionBar
import com.zalradex.home.adpter.HomePagerAdapter
import com.zalradex.home.event.ColumnEventBus
import com.zalradex.home.ui.activity.ColumnActivity
import com.zalradex.home.ui.activity.SearchActivity
import com.zalradex.home.ui.fragment.FindFragment
import com.zalradex.home.ui.fragment.RecommendFragment
import com.talratra.axe.base.BaseFragment
import com.talratra.axe.base.onData
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.lastTime

import kotlinx.android.synthetic.main.fragment_home.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.startActivity

class HomeFragment : BaseFragment() {
    companion object {
        /**
         * Lives in the companion, so one value is shared by every instance.
         */
        var isAd = true // 是否显示广告
        fun getInstance():HomeFragment{
            return HomeFragment()
        }
    }

    private var homePagerAdapter: HomePagerAdapter? = null
    private var fragmentList: MutableList<Fragment> = ArrayList()
    private var titleList: MutableList<String> = ArrayList()

    override fun attachLayoutRes(): Int = R.layout.fragment_home

    override fun initView(view: View) {
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        ImmersionBar.with(this).apply {
            titleBar(R.id.rlSearch)
            navigationBarColor(R.color.color_white)
            statusBarDarkFont(false, 0.2f)
            init()
        }

        rlSearch.setOnClickListener {
            val currentTime: Long = System.currentTimeMillis()
            // lastTime is updated even when a tap is ignored. Taps at 1000 ms and then 1300 ms
            // differ by 300, so the second is ignored and lastTime becomes 1300.
            if (currentTime - lastTime > 500) {
                requireActivity().startActivity<SearchActivity>()
            }
            lastTime = currentTime
        }
        // 专栏下拉
        imgMore.setOnClickListener {
            val currentTime: Long = System.currentTimeMillis()
            // A tap also needs CommonUtil.isNoAuthLogin() to return true before anything opens.
            if (currentTime - lastTime > 500&&CommonUtil.isNoAuthLogin()) {
                startActivity<ColumnActivity>()
            }
            lastTime = currentTime
        }


        // initTab must run before the adapter is built, because it replaces fragmentList and
        // titleList with new lists, and the adapter takes those references.
        initTab()

        homePagerAdapter = HomePagerAdapter(fragmentList, titleList, childFragmentManager)
        mViewPager.apply {
            adapter = homePagerAdapter
            // Keeps up to 20 pages on each side alive.
            offscreenPageLimit = 20
        }
        // Tab labels come from the adapter's getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager)

        imgMail.setOnClickListener {
            val currentTime: Long = System.currentTimeMillis()
            if (currentTime - lastTime > 500&&CommonUtil.isNoAuthLogin()) {
                ARouterUtils.startActivity("/mine/ui/message")
            }
            lastTime = currentTime
        }

    }

    private fun initTab(){

        // New lists are made instead of clearing the old ones, so the adapter keeps its current
        // lists until recreateItems passes these.
        titleList = ArrayList()
        fragmentList = ArrayList()
        titleList.add("精选")
        fragmentList.add(RecommendFragment.getInstance(0))


        // tvSelectField is shown only when onData is empty.
        if(onData.size>0){
            tvSelectField.visibility = View.GONE
        } else {
            tvSelectField.visibility = View.VISIBLE
        }
        // Each entry adds a tab, with the value as its title and the key passed to FindFragment.
        // Two entries give three tabs in total.
        for ((key, value) in onData) {
            titleList.add(value)
            fragmentList.add(FindFragment.getInstance(key))
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onColumnEventBus(it: ColumnEventBus) {
        when(it.msg){
            1000 -> {
                initTab()
                homePagerAdapter?.recreateItems(fragmentList, titleList)
            }

        }
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun lazyLoad() {
    }

}
