/*
 * Shows one group's detail screen: header info and follow state come from the presenter, and three
 * TeamArticleFragment pages sit in a tabbed pager below. initData fills titleList and fragmentList
 * before initView builds the lazy adapter from them, so that order is needed. Tapping the follow
 * icon asks the presenter to toggle following, showFocus redraws the icon, and onStop posts an
 * IsReadCodeEvent if any toggle answer came back.
 */
package com.zalradex.know.ui.activity

import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.zalradex.common.adapter.MainPagerAdapter
import com.zalradex.common.widget.MyMoreText
import com.zalradex.know.R
import com.zalradex.know.event.IsReadCodeEvent
import com.zalradex.know.mvp.contract.KnowDetailsContract
import com.zalradex.know.mvp.presenter.KnowDetailsPresenter
import com.zalradex.know.ui.fragment.TeamArticleFragment
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.enity.ColumnChild
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime
import kotlinx.android.synthetic.main.activity_know_details.*
import org.greenrobot.eventbus.EventBus

class KnowDetailsActivity : BaseMvpActivity<KnowDetailsContract.View, KnowDetailsContract.Presenter>(), KnowDetailsContract.View {
    override fun createPresenter() = KnowDetailsPresenter()

    override fun attachLayoutRes() = R.layout.activity_know_details

    override fun initData() {
        ImmersionBar.with(this)
                .titleBar(imgBack)
                .statusBarView(R.id.view)
                .navigationBarColor(android.R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init()
        imgBack.setOnClickListener {
            // Ignore clicks that follow the previous one within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            // lastTime is an imported value that the follow click below also writes, so a back tap
            // within 500 ms of a follow tap is ignored too.
            if (currentTimeMillis - lastTime > 500) {
                finish()
            }
            lastTime = currentTimeMillis

        }
        // Titles and fragments match by index: the first tab gets type 3, the second 2, the third
        // 1, and the id extra falls back to 0 when absent.
        titleList.add("视频")
        titleList.add("病例")
        titleList.add("文章")
        with(fragmentList) {
            add(TeamArticleFragment.getInstance(intent.getIntExtra("id", 0), 3))
            add(TeamArticleFragment.getInstance(intent.getIntExtra("id", 0), 2))
            add(TeamArticleFragment.getInstance(intent.getIntExtra("id", 0), 1))
        }
    }

    private var fragmentList = mutableListOf<Fragment>()
    private var titleList = mutableListOf<String>()

    /**
     * Lazy, so the adapter is built in initView, after initData has filled both lists it holds.
     */
    private val knowPagerAdapter by lazy { MainPagerAdapter(fragmentList, titleList, supportFragmentManager) }

    override fun initView() {
        super.initView()
        mPresenter?.getGroupInfo(intent.getIntExtra("id", 0))
        mViewPager.adapter = knowPagerAdapter
        // With three pages, a limit of 3 keeps every tab's fragment alive while switching.
        mViewPager.offscreenPageLimit = 3
        mTabLayout.setupWithViewPager(mViewPager)
        imgFocus.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Both the 500 ms gap and CommonUtil.isNoAuthLogin() must hold, yet the timestamp is
            // updated even when the request is skipped.
            if (currentTimeMillis - lastTime > 500 && CommonUtil.isNoAuthLogin()) {
                mPresenter?.getGroupFocusOn(intent.getIntExtra("id", 0))
            }
            lastTime = currentTimeMillis
        }
    }

    override fun start() {
    }

    private var isFocus = false


    override fun showFocus(focusOnData: FocusOnData) {
        // Any answer marks the state as changed, whether it followed or unfollowed; hand_status 0
        // draws the unfollowed icon, any other value the followed one.
        isFocus = true
        if (focusOnData.hand_status == 0) {
            imgFocus.setImageResource(R.drawable.img_unfocus)
        } else {
            imgFocus.setImageResource(R.drawable.img_focuson)
        }
    }

    override fun showContent(columnChild: ColumnChild) {
        tvCollegeName.text = columnChild.name
        MyMoreText.getInstance().getLastIndexForLimit(tvColumnContent, 2, columnChild.post_content)
        GlideUtils.loadImage(this, columnChild.cover, imgTeamCover)
        tvCollegeFocus.text = "已发布   ${columnChild.published_count}  |  关注  ${columnChild.group_collect_count}"
        // Sets the first icon from the loaded group; later changes come only through showFocus.
        if (columnChild.is_collect() == 0) {
            imgFocus.setImageResource(R.drawable.img_unfocus)
        } else {
            imgFocus.setImageResource(R.drawable.img_focuson)
        }
    }

    override fun onStop() {
        super.onStop()
        // Tell other screens to reload when the focus state was changed here
        if (isFocus) {
            EventBus.getDefault().post(IsReadCodeEvent(1000))
        }
    }
}
