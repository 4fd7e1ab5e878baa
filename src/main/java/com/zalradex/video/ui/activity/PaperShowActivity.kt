/*
 * Shows the results of the questionnaire paper whose id arrives in the "paper_id" intent extra and
 * lets the user answer it again. start() shows the loading state and asks the presenter for the
 * paper, which calls back showContent() with the rows to list. The redo button asks the presenter
 * to reset the paper, and showRedo() then replaces this screen with PaperDetailsActivity for the
 * same id. Both buttons share the library-wide lastTime click guard.
 */
package com.zalradex.video.ui.activity

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.zalradex.video.R
import com.zalradex.video.adpter.PaperShowAdapter
import com.zalradex.video.enity.QuestionData
import com.zalradex.video.enity.ResPaperShowData
import com.zalradex.video.mvp.contract.PaperShowContract
import com.zalradex.video.mvp.presenter.PaperShowPresenter
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.utils.lastTime
import kotlinx.android.synthetic.main.activity_paper_details.*
import org.jetbrains.anko.startActivity

class PaperShowActivity : BaseMvpActivity<PaperShowContract.View, PaperShowContract.Presenter>(), PaperShowContract.View {

    override fun createPresenter(): PaperShowContract.Presenter {
        return PaperShowPresenter()
    }

    private var questionDatas: List<QuestionData> = ArrayList()


    override fun attachLayoutRes(): Int {
        return R.layout.activity_paper_details
    }

    override fun initData() {

    }

    override fun start() {
        mLayoutStatusView?.showLoading()
        // A missing extra falls back to 0, and that id is still sent to the presenter.
        mPresenter?.getPaperCheck(intent.getIntExtra("paper_id", 0))
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this).titleBar(findViewById<View>(R.id.toolbar)).statusBarDarkFont(true, 0.2f).init()

        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            val mNowTime = System.currentTimeMillis()
            // ignore repeated clicks within 500 ms
            if (mNowTime - lastTime > 500) {
                finish()
            }
            // lastTime is updated even when a tap is ignored, and it is shared with the redo
            // button. With taps 400 ms apart, every tap after the first is skipped.
            lastTime = mNowTime
        }

        tvTitle.text = "调研结果"
        tv_submit.text = "重复\n作答"
        // Until this assignment, the calls on mLayoutStatusView through ?. do nothing.
        mLayoutStatusView = mStatusView
        mRecyclerView.layoutManager = linearLayoutManager
        mRecyclerView.adapter = paperShowAdapter

        tv_submit.setOnClickListener {
            val mNowTime = System.currentTimeMillis()
            // ignore repeated clicks within 500 ms
            if (mNowTime - lastTime > 500) {
                mPresenter?.getPaperRedo(intent.getIntExtra("paper_id", 0))
            }
            lastTime = mNowTime
        }

    }


    override fun showContent(resPaperListData: ResPaperShowData) {
        // If the list is empty, the adapter keeps its old rows, the no-data image shows and the
        // redo button is hidden. On a first load the check below then shows the empty state.
        if (!resPaperListData.error_list.isEmpty()) {
            paperShowAdapter.replaceData(resPaperListData.error_list)
        } else {
            img_no_title.visibility = View.VISIBLE
            tv_submit.visibility = View.GONE
        }

        if (paperShowAdapter.data.isEmpty()) {
            mLayoutStatusView?.showEmpty()
        } else {
            mLayoutStatusView?.showContent()
        }

    }

    override fun showRedo() {
        finish()
        startActivity<PaperDetailsActivity>("paper_id" to intent.getIntExtra("paper_id", 0))
    }


    /**
     * This adapter starts with null data. It is first created when initView attaches it to the
     * list.
     */
    private val paperShowAdapter: PaperShowAdapter by lazy {
        PaperShowAdapter(null)
    }

    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

}
