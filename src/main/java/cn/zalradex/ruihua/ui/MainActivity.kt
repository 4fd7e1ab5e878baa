/*
 * Puts four fragments in a ViewPager tied to a TabLayout. The fragments and the titles pair by
 * index.
 */
package cn.zalradex.ruihua.ui

import androidx.fragment.app.Fragment
import cn.zalradex.ruihua.R
import com.zalradex.common.adapter.MainPagerAdapter
import com.zalradex.home.HomeFragment
import com.zalradex.know.KnowFragment
import com.zalradex.mine.MineFragment
import com.zalradex.video.ui.fragment.LearnFragment
import com.talratra.axe.base.BaseActivity
import kotlinx.android.synthetic.main.activity_main.*

/**
 * 主页: the Home, Learn, Colleges and Mine tabs.
 */
class MainActivity : BaseActivity() {

    override fun attachLayoutRes(): Int {
        return R.layout.activity_main
    }

    override fun initData() {
    }

    override fun initView() {
        vpMain.adapter = MainPagerAdapter(
            mutableListOf<Fragment>(HomeFragment.getInstance(), LearnFragment.getInstance(), KnowFragment.getInstance(), MineFragment.getInstance()),
            mutableListOf("首页", "学习", "学院", "我的"),
            supportFragmentManager
        )
        // Keeps two pages alive on each side. From Home, the pages up to KnowFragment exist, and
        // MineFragment is built only when it comes near. A kept page's view survives, so its
        // lazyLoad does not run again.
        vpMain.offscreenPageLimit = 2
        tabMain.setupWithViewPager(vpMain)
    }

    override fun start() {
    }
}
