/*
 * Lets the user manage followed columns. After the view is built, the presenter is asked for the
 * column groups. showContent then makes one tab per group, whose page is a MyColumnFragment over
 * that group's children. The title bar's close button calls the overridden finish, so it too posts
 * the event before the activity ends.
 */
package com.zalradex.home.ui.activity

import com.gyf.immersionbar.ImmersionBar
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.enity.ColumnData
import com.talratra.axe.enity.FocusOnData
import com.zalradex.common.adapter.MainPagerAdapter
import com.zalradex.home.R
import com.zalradex.home.event.ColumnEventBus
import com.zalradex.home.mvp.contract.ColumnContract
import com.zalradex.home.mvp.presenter.ColumnPresenter
import com.zalradex.home.ui.fragment.MyColumnFragment
import kotlinx.android.synthetic.main.activity_column.*
import org.greenrobot.eventbus.EventBus

/**
 * @Description: 专栏管理：每组科室一个页签，在 MyColumnFragment 中关注或取消
 */
class ColumnActivity : BaseMvpActivity<ColumnContract.View, ColumnContract.Presenter>(), ColumnContract.View {
    override fun createPresenter() = ColumnPresenter()

    override fun attachLayoutRes() = R.layout.activity_column

    override fun initData() {
        ImmersionBar.with(this)
            .titleBar(R.id.rlTitle)
            .statusBarDarkFont(true, 0.2f)
            .init()
        tvFinish.setOnClickListener { finish() }
    }

    override fun initView() {
        super.initView()
        mPresenter?.getColumn()
    }

    override fun start() {
    }

    override fun showContent(columnData: List<ColumnData>) {
        // Fragments and tab titles are mapped from the same list, so index i of each belongs to
        // the same group.
        mViewPager.adapter = MainPagerAdapter(
            columnData.map { MyColumnFragment.getInstance(it.child) },
            columnData.map { it.name },
            supportFragmentManager
        )
        // This keeps every page alive; with 4 groups, all 4 fragments stay created. With no groups
        // the limit of 0 is below ViewPager's minimum, so 1 is used.
        mViewPager.offscreenPageLimit = columnData.size
        mTabLayout.setupWithViewPager(mViewPager)
    }

    override fun showFocus(focusOnData: FocusOnData) {
    }

    /**
     * Closing tells HomeFragment to rebuild its tabs from the followed columns in onData.
     */
    override fun finish() {
        EventBus.getDefault().post(ColumnEventBus(1000))
        super.finish()
    }
}
