/*
 * Shows the server's messages in a RecyclerView. initData sets up the title bar, the back button
 * and the layout manager. initView asks MessagePresenter for the list, and showMessage installs a
 * BrowseAdapter over the result.
 */
package com.zalradex.mine.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.zalradex.common.adapter.BrowseAdapter
import com.zalradex.mine.R
import com.zalradex.mine.mvp.contract.MessageContract
import com.zalradex.mine.mvp.presenter.MessagePresenter
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.enity.Browse
import com.talratra.axe.utils.setSingleClick
import kotlinx.android.synthetic.main.activity_message.*

/**
 * 消息: the messages from the server, unread ones marked.
 */
class MessageActivity : BaseMvpActivity<MessageContract.View, MessageContract.Presenter>(), MessageContract.View {

    override fun createPresenter(): MessageContract.Presenter {
        return MessagePresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_message
    }

    override fun initData() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true, 0.2f).init()
        tvTitle.text = "消息"
        imgBack.setSingleClick { finish() }
        mRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun initView() {
        super.initView()
        // The list is requested once, when the screen is built. Nothing here reloads it.
        mPresenter?.getMessage()
    }

    override fun showMessage(browse: List<Browse>) {
        // A new adapter replaces any earlier one instead of updating it. toMutableList gives the
        // adapter its own copy of the list.
        mRecyclerView.adapter = BrowseAdapter(browse.toMutableList())
    }

    override fun start() {
    }
}
