/*
 * Builds the learning tab, a tabbed ViewPager whose pages are video lists. lazyLoad() asks the
 * presenter for the FocusOnData categories, and showContent() turns them into pages. The search
 * bar opens the search route behind the shared 500 ms lastTime click guard.
 */
package com.zalradex.video.ui.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.zalradex.common.adapter.MainPagerAdapter
import com.zalradex.video.R
import com.zalradex.video.VideoFragment
import com.zalradex.video.mvp.contract.LearnContract
import com.zalradex.video.mvp.presenter.LearnPresenter
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.lastTime
import kotlinx.android.synthetic.main.fragment_learn.*

class LearnFragment : BaseMvpFragment<LearnContract.View, LearnContract.Presenter>(), LearnContract.View {


    private var homePagerAdapter: MainPagerAdapter? = null

    override fun createPresenter(): LearnContract.Presenter {
        return LearnPresenter()
    }


    override fun attachLayoutRes(): Int = R.layout.fragment_learn


    override fun initView(view: View) {
        super.initView(view)
        // titleBar pads rlSearch so it sits below the status bar.
        ImmersionBar.with(this).titleBar(R.id.rlSearch).statusBarDarkFont(true, 0.2f).init()
        rlSearch.setOnClickListener {
            val nowtime = System.currentTimeMillis()
            if (nowtime - lastTime > 500) {
                ARouterUtils.startActivity("/home/ui/search")
            }
            // lastTime is shared across screens, so a recent tap elsewhere can also cause this one
            // to be ignored.
            lastTime = nowtime
        }
    }


    companion object {
        fun getInstance(): LearnFragment {
            return LearnFragment()
        }
    }


    override fun lazyLoad() {
        mPresenter?.getOnLearn()
    }


    /**
     * 标题集合
     */
    private var titleList: MutableList<String> = ArrayList()

    /**
     * 所有fragment
     */
    private var fragmentList: MutableList<Fragment> = ArrayList()

    override fun showContent(focusOnData: List<FocusOnData>) {
        // New lists and a new adapter on each call, so a repeated result replaces the pages rather
        // than appending to them.
        titleList = ArrayList()
        fragmentList = ArrayList()

        titleList.add("精选")
        titleList.add("医考")

        // Titles and fragments are added in pairs so their indexes match. For input [{name "A", id
        // 7}], the tabs are 精选, 医考 and A, showing VideoFragment(0), MedicalTestsFragment and
        // VideoFragment(7).
        fragmentList.add(VideoFragment.getInstance(0))
        fragmentList.add(MedicalTestsFragment.getInstance())

        for (data in focusOnData) {
            titleList.add(data.name)
            fragmentList.add(VideoFragment.getInstance(data.id))
        }

        homePagerAdapter = MainPagerAdapter(fragmentList, titleList, childFragmentManager)

        mViewPager.adapter = homePagerAdapter
        // Keeps up to 20 pages on each side alive, so switching tabs does not rebuild their
        // fragments.
        mViewPager.offscreenPageLimit = 20
        // Builds one tab per adapter page, using the adapter's titles.
        mTabLayout.setupWithViewPager(mViewPager)
    }


}
