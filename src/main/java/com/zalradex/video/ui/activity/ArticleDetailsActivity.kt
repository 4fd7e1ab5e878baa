/*
 * Shows one article or case record: a WebView header holding the page, above a paged comment list,
 * with like, collect, comment and quick-reply controls. initView asks the presenter for the
 * details, choosing the article or the case request by the "table_name" intent extra, and the
 * presenter answers through the VideoDetailsContract.View callbacks below. showVideo loads the
 * page, fills in the like and collect state, wires the write button and requests comment page 1.
 * showCommentList then replaces or appends rows depending on isRefresh, and showAddComment goes
 * back to page 1 after a post. The debounced buttons share the imported lastTime value with a 500
 * ms window.
 */
package com.zalradex.video.ui.activity

import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.zalradex.video.R
import com.zalradex.video.adpter.CommentAdapter
import com.zalradex.video.adpter.QuickReplyAdapter
import com.zalradex.video.enity.CommentListData
import com.zalradex.video.enity.LikeData
import com.zalradex.video.enity.ReplyList
import com.zalradex.video.mvp.contract.VideoDetailsContract
import com.zalradex.video.mvp.presenter.VideoDetailsPresenter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.ToastUtils
import com.talratra.axe.utils.lastTime
import com.talratra.axe.widget.CommentDialog

import q.rorbin.badgeview.QBadgeView

class ArticleDetailsActivity : BaseMvpActivity<VideoDetailsContract.View, VideoDetailsContract.Presenter>(), VideoDetailsContract.View {
    /**
     * Created in getDepView from the header layout; showVideo dereferences it with !!, so the
     * header must be built before details arrive.
     */
    private var web: WebView? = null
    /**
     * Author id taken from the loaded details; top-level comments and quick replies pass it to
     * getAddComment together with a parent id of 0.
     */
    private var userId: Int = 0

    /**
     * True while the quick-reply list is hidden; tvReply flips it, and sending a quick reply sets
     * it back.
     */
    private var isQuick = true
    /**
     * Tells showCommentList whether the incoming page replaces the list (true) or is appended
     * (false). Load-more sets it to false, and only showAddComment sets it to true again.
     */
    private var isRefresh = true
    /**
     * Last requested comment page. Load-more pre-increments it, so the first scroll to the end
     * asks for page 2.
     */
    private var page = 1
    /**
     * Id of the loaded record, used when replying to a comment or sending a quick reply.
     */
    private var articleId = 0
    /**
     * Holds the same rows as the adapter, in the same order, so a click position can index it to
     * find the comment being replied to.
     */
    private val datas = ArrayList<CommentListData>()
    private val quickReplyAdapter by lazy { QuickReplyAdapter(null) }
    private val linearLayoutManager by lazy { LinearLayoutManager(this) }
    private val commentAdapter by lazy {
        CommentAdapter(null)
    }

    override fun createPresenter(): VideoDetailsContract.Presenter {
        return VideoDetailsPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_article_details
    }
    private var loadingPopup: BasePopupView? = null
    override fun initData() {

        // The loading popup stays up until showVideo dismisses it 300 ms after the details are
        // applied.
        loadingPopup = XPopup.Builder(this).asLoading("").show()
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh)
        // Pull-to-refresh is off, so the list only grows by load-more; a full reload happens only
        // through showAddComment.
        refreshLayout.setEnableRefresh(false)

        refreshLayout.setOnLoadMoreListener {
            isRefresh = false
            if (intent.getStringExtra("table_name") != null) {
                // ++page is evaluated only when the extra is present, so a missing table name
                // leaves the page counter unchanged.
                mPresenter?.getCommentList(intent.getIntExtra("id", 0), intent.getStringExtra("table_name")!!, ++page)

            }
        }

        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.layoutManager = linearLayoutManager
        mRecyclerView.adapter = commentAdapter
        // Building the header here creates web and the lateinit like views before showVideo needs
        // them.
        commentAdapter.addHeaderView(getDepView())
        val imgPrise = findViewById<ImageView>(R.id.imgPrise)
        imgPrise.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // lastTime is a shared top-level value, so a tap here within 500 ms of a tap on any
            // other debounced button is ignored.
            if (currentTimeMillis - lastTime > 500) {
                if (CommonUtil.isNoAuthLogin()) {
                    if (intent.getStringExtra("table_name") != null) {
                        mPresenter?.getLike(intent.getIntExtra("id", 0), intent.getStringExtra("table_name")!!)
                    }
                }
            }
            // This runs even when the tap was ignored, so taps kept closer than 500 ms apart keep
            // being dropped.
            lastTime = currentTimeMillis

        }
        val rvQuick = findViewById<RecyclerView>(R.id.rvQuick)
        rvQuick.layoutManager = LinearLayoutManager(this)
        rvQuick.adapter = quickReplyAdapter
        val immersionBar = ImmersionBar.with(this)
        val toolbar = findViewById<View>(R.id.toolbar)
        immersionBar.titleBar(toolbar)
            .statusBarDarkFont(true, 0.2f)
            .init()

        val imgBack = findViewById<View>(R.id.imgBack)
        imgBack.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500) {
                finish()
            }
            lastTime = currentTimeMillis
        }

        val tvReply = findViewById<TextView>(R.id.tvReply)
        tvReply.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500) {
                // isQuick being true means the list is hidden, so this branch shows it.
                if (isQuick) {
                    isQuick = false
                    findViewById<RecyclerView>(R.id.rvQuick).visibility=View.VISIBLE
                } else {
                    isQuick = true
                    findViewById<RecyclerView>(R.id.rvQuick).visibility=View.GONE
                }
            }
            lastTime=currentTimeMillis
        }

    }

    override fun initView() {
        super.initView()
        // Only the exact value "portal_post" requests article details; any other value, including
        // a missing extra, requests case details.
        if (TextUtils.equals(intent.getStringExtra("table_name"), "portal_post")) {
            mPresenter?.getArticleDetails(intent.getIntExtra("id", 0))
        }else{
            mPresenter?.getCasesDetails(intent.getIntExtra("id", 0))
        }

        mPresenter?.getQuickReply()
    }

    private lateinit var tvNoComment: TextView
    private lateinit var tv_details_like_num: TextView
    private lateinit var img_details_like: ImageView
    private lateinit var lyDetailsLike: LinearLayout

    //头部
    private fun getDepView(): View {
        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        // Inflated with the RecyclerView as parent but not attached; addHeaderView attaches it
        // above the comments.
        val view: View = layoutInflater.inflate(R.layout.item_web, mRecyclerView, false)
        web = view.findViewById(R.id.mX5WebView)
        lyDetailsLike = view.findViewById(R.id.lyDetailsLike)
        tvNoComment = view.findViewById(R.id.tvNoComment)
        tv_details_like_num = view.findViewById(R.id.tv_details_like_num)
        img_details_like = view.findViewById(R.id.img_details_like)
        // Sends the same like request as imgPrise, and showLike updates both controls together.
        lyDetailsLike.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500) {


                if (CommonUtil.isNoAuthLogin()) {
                    if (intent.getStringExtra("table_name") != null) {
                        mPresenter?.getLike(intent.getIntExtra("id", 0), intent.getStringExtra("table_name")!!)
                    }
                }
            }
            lastTime = currentTimeMillis

        }
        return view
    }

    /**
     * Runs when the presenter delivers the details. It uses web!! and the lateinit header views,
     * so getDepView must have run first.
     */
    override fun showVideo(videoData: Article) {
        if (TextUtils.equals(intent.getStringExtra("table_name"), "portal_post")) {
            findViewById<TextView>(R.id.tvTitle).text=videoData.post_title
        }else{
            findViewById<TextView>(R.id.tvTitle).text="病例详情"
        }
        web?.loadUrl(videoData.url)
        val settings = web!!.settings
        //设置webview支持javascript脚本
        settings.javaScriptEnabled = true
        //设置webview推荐使用的窗口
        settings.useWideViewPort = true
        //设置webview加载的页面的模式
        settings.loadWithOverviewMode = true
        //设置webview支持缩放
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        //设置缓存
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        //设置不允许访问本地文件
        settings.allowFileAccess = false
        //设置支持通过JS打开新窗口
        settings.javaScriptCanOpenWindowsAutomatically = true
        //设置可以自动加载图片
        settings.loadsImagesAutomatically = true
        //设置编码格式
        settings.defaultTextEncodingName = "utf-8"
        // From API 21, where the mixed-content setting exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;
        }
        web?.settings?.blockNetworkImage = false
        // Stored for the reply and quick-reply requests, which happen after this callback.
        articleId = videoData.id
        userId = videoData.user_id
        if (intent.getStringExtra("table_name") != null) {
            // Requests page 1 while isRefresh is still true, so showCommentList replaces the list
            // and sets the no-comment label.
            mPresenter?.getCommentList(intent.getIntExtra("id", 0), intent.getStringExtra("table_name")!!, 1)
        }

        // A new badge view is bound on each call and shows comment_count from the details.
        QBadgeView(this).bindTarget(findViewById<ImageView>(R.id.imgComment))
            .setGravityOffset(1f, 3f, true)
            .setBadgeGravity(Gravity.END or Gravity.TOP)
            .setBadgeNumber(videoData.comment_count)

        tv_details_like_num.text = videoData.post_like.toString()
        // An is_like of 0 shows the unliked state on both the header button and imgPrise; any
        // other value shows the liked state.
        if (videoData.is_like == 0) {
            lyDetailsLike.setBackgroundResource(R.drawable.shape_praise_cancel_)
            img_details_like.setImageResource(R.drawable.img_un_paris)
            findViewById<ImageView>(R.id.imgPrise).setImageResource(R.drawable.img_no_prise)
        } else {
            lyDetailsLike.setBackgroundResource(R.drawable.shape_praise)
            img_details_like.setImageResource(R.drawable.img_paris)
            findViewById<ImageView>(R.id.imgPrise).setImageResource(R.drawable.img_prise)
        }

        val imgCollect = findViewById<ImageView>(R.id.imgCollect)
        if (videoData.is_collect == 0) {
            imgCollect.setImageResource(R.drawable.img_no_collect)
        } else {
            imgCollect.setImageResource(R.drawable.img_collect)
        }

        // The listener captures videoData, so the title sent to getCollect comes from this load:
        // post_title for "portal_post", title otherwise.
        imgCollect.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500) {

                if (CommonUtil.isNoAuthLogin()) {
                    if (TextUtils.equals(intent.getStringExtra("table_name"), "portal_post")) {
                        if (intent.getStringExtra("table_name") != null) {
                            mPresenter?.getCollect(videoData.id, videoData.post_title, "", "", "", intent.getStringExtra("table_name")!!)
                        }
                    }else{
                        if (intent.getStringExtra("table_name") != null) {
                            mPresenter?.getCollect(videoData.id, videoData.title, "", "", "", intent.getStringExtra("table_name")!!)
                        }
                    }
                }
            }
            lastTime = currentTimeMillis

        }
        val tvWrite = findViewById<TextView>(R.id.tvWrite)
        tvWrite.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500) {

                if (CommonUtil.isNoAuthLogin()) {
                    // The dialog callback receives the typed text as it and posts a top-level
                    // comment on this record with parent id 0.
                    CommentDialog("") {
                        if (intent.getStringExtra("table_name") != null) {
                            mPresenter?.getAddComment(videoData.id, intent.getStringExtra("table_name")!!, it, userId, 0)
                        }
                    }.show(supportFragmentManager, "comment")


                }
            }
            lastTime = currentTimeMillis
        }

        // The popup is dismissed on a timer; it does not wait for the WebView to finish loading.
        Handler().postDelayed({
            loadingPopup?.dismiss()
        }, 300)
    }

    /**
     * Applies the like state and count returned by the server to both like controls.
     */
    override fun showLike(likeData: LikeData) {
        //1点赞0取消
        if (likeData.hand_status == 0) {
            lyDetailsLike.setBackgroundResource(R.drawable.shape_praise_cancel_)
            img_details_like.setImageResource(R.drawable.img_un_paris)
            tv_details_like_num.text = likeData.post_like.toString()
            findViewById<ImageView>(R.id.imgPrise).setImageResource(R.drawable.img_no_prise)
        } else {
            lyDetailsLike.setBackgroundResource(R.drawable.shape_praise)
            img_details_like.setImageResource(R.drawable.img_paris)
            tv_details_like_num.text = likeData.post_like.toString()
            findViewById<ImageView>(R.id.imgPrise).setImageResource(R.drawable.img_prise)
        }
    }

    /**
     * A hand_status of 0 shows the uncollected icon and any other value shows the collected icon,
     * each followed by a toast.
     */
    override fun showCollect(likeData: LikeData) {
        if (likeData.hand_status == 0) {
            findViewById<ImageView>(R.id.imgCollect).setImageResource(R.drawable.img_no_collect)
            ToastUtils.warning("取消收藏")
        } else {
            findViewById<ImageView>(R.id.imgCollect).setImageResource(R.drawable.img_collect)
            ToastUtils.warning("已收藏")
        }
    }

    /**
     * With isRefresh true, the page replaces datas and the adapter and toggles the empty label;
     * otherwise it is appended to both.
     */
    override fun showCommentList(commentListData: List<CommentListData>) {
        if (isRefresh) {
            datas.clear()
            isRefresh = true
            if (commentListData.isEmpty()) {
                tvNoComment.visibility = View.VISIBLE
            } else {
                tvNoComment.visibility = View.GONE


            }
            datas.addAll(commentListData)
            commentAdapter.replaceData(datas)
            findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
        } else {
            isRefresh = false
            if (commentListData.isEmpty()) {
                // An empty appended page marks that there is no more data. For example, if page 3
                // returns nothing, page stays at 3 and load-more stops offering more.
                findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMoreWithNoMoreData()
            }

            datas.addAll(commentListData)
            // Only the new rows go to addData, while datas also receives them, which keeps the two
            // in step for position lookups.
            commentAdapter.addData(commentListData)
            findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        }

        // Set again on each page. The listener reads datas when tapped, so it sees rows from every
        // loaded page.
        commentAdapter.setOnItemChildClickListener { adapter, view, position ->

            if (CommonUtil.isNoAuthLogin()) {
                CommentDialog("") {
                    if (intent.getStringExtra("table_name") != null) {
                        // A reply to a comment passes that comment's user_id and id, instead of
                        // the author id and 0.
                        mPresenter?.getAddComment(articleId, intent.getStringExtra("table_name")!!, it, datas[position].user_id, datas[position].id)
                    }
                }.show(supportFragmentManager, "comment")
            }
        }
    }

    /**
     * After a post, reloads page 1 in replace mode so the new comment appears; resetting page
     * means the next load-more asks for page 2 again.
     */
    override fun showAddComment(replyList: ReplyList) {
        page = 1
        isRefresh = true
        if (intent.getStringExtra("table_name") != null) {
            mPresenter?.getCommentList(intent.getIntExtra("id", 0), intent.getStringExtra("table_name")!!, 1)
        }
    }

    /**
     * Tapping a phrase hides the list, resets isQuick and posts the phrase itself as a top-level
     * comment with the author id and parent 0.
     */
    override fun showQuickReply(string: List<String>) {
        quickReplyAdapter.replaceData(string)
        quickReplyAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (CommonUtil.isNoAuthLogin()) {
                isQuick = true
                findViewById<RecyclerView>(R.id.rvQuick).visibility=View.GONE
                if (intent.getStringExtra("table_name") != null) {
                    mPresenter?.getAddComment(articleId, intent.getStringExtra("table_name")!!, string[position], userId, 0)
                }
            }
        }
    }

    /**
     * Left empty; loading begins from initView instead.
     */
    override fun start() {
    }
}
