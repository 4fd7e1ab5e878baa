/*
 * Screen that loads a questionnaire paper named by the paper_id intent extra, lists its questions
 * and submits the answers. Once showContent delivers the questions it installs the submit button's
 * handler, which walks the stored questions to build parallel lists of answers, types and ids. The
 * handler sends them through the presenter only when no answer is empty, and otherwise shows a
 * warning toast. showSubmit is the callback after sending: it shows a popup and half a second
 * later opens PaperShowActivity for the same paper and closes this screen.
 */
package com.zalradex.video.ui.activity

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.zalradex.video.R
import com.zalradex.video.adpter.PaperDetailsAdapter
import com.zalradex.video.enity.AnswerDataBody
import com.zalradex.video.enity.OpData
import com.zalradex.video.enity.QuestionData
import com.zalradex.video.enity.ResPaperDetailsData
import com.zalradex.video.mvp.contract.PaperDetailsContract
import com.zalradex.video.mvp.presenter.PaperDetailsPresenter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.utils.ToastUtils
import com.talratra.axe.utils.lastTime

import org.jetbrains.anko.startActivity

class PaperDetailsActivity : BaseMvpActivity<PaperDetailsContract.View, PaperDetailsContract.Presenter>(), PaperDetailsContract.View {
    override fun createPresenter(): PaperDetailsContract.Presenter {
        return PaperDetailsPresenter();
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_paper_details
    }

    private var loadingPopup: BasePopupView? = null

    /**
     * These three lists run in parallel, one entry per question in order, and are rebuilt from
     * scratch on each submit tap.
     */
    private val answerList: ArrayList<String> = ArrayList()//答案
    private val questionTypeList: ArrayList<Int> = ArrayList()//类型
    private val questionIdList: ArrayList<Int> = ArrayList()//id
    private var isAnswer = true

    /**
     * Holds the same QuestionData objects handed to the adapter, so submit reads whatever answer
     * state those objects carry at tap time.
     */
    private var questionDatas: MutableList<QuestionData> = ArrayList()

    private val paperDetailsAdapter: PaperDetailsAdapter by lazy { PaperDetailsAdapter(null) }

    private val linearLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }

    override fun start() {
        mLayoutStatusView?.showLoading()
        // A missing paper_id extra falls back to 0.
        mPresenter?.getPaperDetail(id = intent.getIntExtra("paper_id", 0))
    }

    override fun initData() {

    }


    override fun initView() {
        super.initView()

        //沉浸式
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.titleBar(findViewById<View>(R.id.toolbar))
        mImmersionBar.statusBarDarkFont(true, 0.2f)
        mImmersionBar.init()
        //返回按钮，500 毫秒内的重复点击不处理
        findViewById<View>(R.id.imgBack).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500L) {
                finish()
            }
            lastTime = currentTimeMillis
        }
        findViewById<TextView>(R.id.tvTitle).text = "调研报告"
        findViewById<TextView>(R.id.tv_submit).text = "交卷"

        mLayoutStatusView = findViewById(R.id.mStatusView)
        // Must come before the adapter is attached, since RecyclerView rejects changing stable-id
        // mode once observers are registered.
        paperDetailsAdapter.setHasStableIds(true)
        val recyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        recyclerView.layoutManager = linearLayoutManager;
        recyclerView.adapter = paperDetailsAdapter;
    }

    override fun showContent(resPaperDetailsData: ResPaperDetailsData) {
        questionDatas.addAll(resPaperDetailsData.question_res.list)

        paperDetailsAdapter.replaceData(resPaperDetailsData.question_res.list)
        if (paperDetailsAdapter.data.isEmpty()) {
            mLayoutStatusView?.showEmpty()
        } else {
            mLayoutStatusView?.showContent()
        }

        // The submit handler is installed only after questions arrive.
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            answerList.clear()
            questionTypeList.clear()
            questionIdList.clear()
            for (data: QuestionData in questionDatas) {
                questionTypeList.add(data.question_type)
                questionIdList.add(data.id)
                // Types 0 and 2 take the typed answer; type 1 joins the ids of selected options,
                // e.g. options 4, 7, 9 with 4 and 9 selected give "4,9". Any other type adds no
                // answer entry.
                when (data.question_type) {
                    0 -> {
                        answerList.add(data.myAnswer)
                    }
                    1 -> {
                        val answer = StringBuilder()

                        for (data1: OpData in data.ops) {
                            if (data1.isSelect) {
                                if (answer.isNotEmpty()) {
                                    answer.append(",")
                                }
                                answer.append(data1.id)
                            }
                        }
                        answerList.add(answer.toString())
                    }
                    2 -> {
                        answerList.add(data.myAnswer)
                    }
                }
            }

            val answerDataBody = AnswerDataBody(paper_id = intent.getIntExtra("paper_id", 0), answer = answerList, question_id = questionIdList, question_type = questionTypeList)
            // The first empty answer sets isAnswer false and stops; if answerList is empty the
            // loop never runs and the previous value stands.
            for (answer: String in answerList) {
                if (TextUtils.isEmpty(answer)) {
                    isAnswer = false
                    break
                } else {
                    isAnswer = true
                }
            }
            if (isAnswer) {
                mPresenter?.getPaperAnswer(answerDataBody)
            } else {
                ToastUtils.warning("请全部回答后在提交")
            }
        }


    }

    override fun showDefaultMsg(msg: String) {
        super.showDefaultMsg(msg)
        ToastUtils.warning(msg)
    }

    override fun showSubmit() {
        loadingPopup = XPopup.Builder(this).asLoading("提交成功").show()
        // After 500 ms the result screen opens for the same paper and this one finishes, so back
        // does not return to the submitted paper.
        Handler().postDelayed({

            startActivity<PaperShowActivity>("paper_id" to intent.getIntExtra("paper_id", 0))
            finish()
        }, 500)
    }

}
