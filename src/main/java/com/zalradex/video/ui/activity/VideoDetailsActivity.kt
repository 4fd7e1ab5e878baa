/*
 * Plays one video and manages its comments, likes and collection. initView requests the video and
 * the quick-reply texts. showVideo fills the header, starts playback, records the author's id and
 * only then requests comment page 1, so comments load after the video. Comments are paged by
 * load-more, with isRefresh and page deciding in showCommentList whether a page replaces or
 * extends the list. Every posted comment resets to page 1 and reloads. Liking, collecting and
 * commenting each check CommonUtil.isNoAuthLogin first.
 */
package com.zalradex.video.ui.activity

import android.net.Uri
import android.view.View
import android.widget.MediaController
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.zalradex.common.constant.MyConstant
import com.zalradex.video.R
import com.zalradex.video.adpter.CommentAdapter
import com.zalradex.video.adpter.QuickReplyAdapter
import com.zalradex.video.enity.CommentListData
import com.zalradex.video.enity.LikeData
import com.zalradex.video.enity.ReplyList
import com.zalradex.video.mvp.contract.VideoDetailsContract
import com.zalradex.video.mvp.presenter.VideoDetailsPresenter
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.ToastUtils
import com.talratra.axe.utils.setSingleClick
import com.talratra.axe.widget.CommentDialog
import kotlinx.android.synthetic.main.activity_article_details.*
import kotlinx.android.synthetic.main.item_video_head.view.*

/**
 * 视频详情: the article screen's layout, with a video header in place of the web page.
 */
class VideoDetailsActivity : BaseMvpActivity<VideoDetailsContract.View, VideoDetailsContract.Presenter>(), VideoDetailsContract.View {

    // True for the first comment page and after a posted comment. Load-more sets it false, and it
    // stays false until showAddComment sets it back.
    private var isRefresh = true
    // The last comment page asked for. Load-more pre-increments it, so the first pull up asks for
    // page 2.
    private var page = 1
    // The video author's id, set in showVideo and 0 until then. Top-level and quick comments are
    // addressed to it.
    private var userId = 0
    // Read lazily from the intent; getIntExtra gives 0 when the extra is missing.
    private val objectId by lazy { intent.getIntExtra(MyConstant.ID, 0) }
    // orEmpty turns a missing extra into an empty string rather than null.
    private val tableName by lazy { intent.getStringExtra(MyConstant.TABLE_NAME).orEmpty() }
    private val commentAdapter by lazy { CommentAdapter(null) }
    private val quickReplyAdapter by lazy { QuickReplyAdapter(null) }
    // Inflated against mRecyclerView with attachToRoot false, so it gets the list's layout params
    // without being added to it. initData then makes it the adapter's header.
    private val header by lazy { layoutInflater.inflate(R.layout.item_video_head, mRecyclerView, false) }

    override fun createPresenter(): VideoDetailsContract.Presenter {
        return VideoDetailsPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_article_details
    }

    override fun initData() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true, 0.2f).init()
        // Pull-to-refresh is off. The only way back to page 1 is showAddComment.
        refresh.setEnableRefresh(false)
        refresh.setOnLoadMoreListener {
            isRefresh = false
            mPresenter?.getCommentList(objectId, tableName, ++page)
        }
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = commentAdapter
        // The header is a row of the comment adapter, so the video and tvNoComment scroll with the
        // comments.
        commentAdapter.addHeaderView(header)
        rvQuick.layoutManager = LinearLayoutManager(this)
        rvQuick.adapter = quickReplyAdapter
        imgBack.setSingleClick { finish() }
        imgPrise.setSingleClick {
            if (CommonUtil.isNoAuthLogin()) {
                mPresenter?.getLike(objectId, tableName)
            }
        }
        tvReply.setSingleClick {
            // Reply toggles the quick-reply list, and picking a text hides it again.
            rvQuick.visibility = if (rvQuick.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // A top-level comment: addressed to the video's author, with parent id 0.
        tvWrite.setSingleClick { comment(userId, 0) }
        // A reply goes to the tapped comment's author, under that comment.
        commentAdapter.setOnItemChildClickListener { _, _, position ->
            comment(commentAdapter.data[position].user_id, commentAdapter.data[position].id)
        }
        // A quick reply posts the tapped text at once, without the dialog, as a top-level comment
        // to the author.
        quickReplyAdapter.setOnItemChildClickListener { _, _, position ->
            if (CommonUtil.isNoAuthLogin()) {
                rvQuick.visibility = View.GONE
                mPresenter?.getAddComment(objectId, tableName, quickReplyAdapter.data[position], userId, 0)
            }
        }
    }

    override fun initView() {
        super.initView()
        // Comments are not requested here. showVideo asks for them once the video has arrived.
        mPresenter?.getVideoDetails(objectId)
        mPresenter?.getQuickReply()
    }

    // Opens CommentDialog and posts the text its callback receives. toUserId and parentId name
    // whom and which comment is answered; top-level comments pass 0 as parentId.
    private fun comment(toUserId: Int, parentId: Int) {
        if (CommonUtil.isNoAuthLogin()) {
            CommentDialog("") {
                mPresenter?.getAddComment(objectId, tableName, it, toUserId, parentId)
            }.show(supportFragmentManager, "comment")
        }
    }

    override fun showVideo(videoData: Article) {
        userId = videoData.user_id
        tvTitle.text = videoData.title
        // is_like 0 shows the unliked icon and any other value shows the liked one. is_collect
        // works the same way.
        imgPrise.setImageResource(if (videoData.is_like == 0) R.drawable.img_no_prise else R.drawable.img_prise)
        imgCollect.setImageResource(if (videoData.is_collect == 0) R.drawable.img_no_collect else R.drawable.img_collect)
        // Wired here rather than in initData because it needs the loaded video's id and title. The
        // other three text fields are sent as empty strings.
        imgCollect.setSingleClick {
            if (CommonUtil.isNoAuthLogin()) {
                mPresenter?.getCollect(videoData.id, videoData.title, "", "", "", tableName)
            }
        }
        // Playback starts as soon as the video arrives, from videoData.url, with the platform
        // MediaController attached.
        header.videoView.apply {
            setMediaController(MediaController(this@VideoDetailsActivity))
            setVideoURI(Uri.parse(videoData.url))
            start()
        }
        // On the first call, page and isRefresh still hold their start values of 1 and true, so
        // this page replaces the list.
        mPresenter?.getCommentList(objectId, tableName, 1)
    }

    override fun showLike(likeData: LikeData) {
        //1点赞0取消
        imgPrise.setImageResource(if (likeData.hand_status == 0) R.drawable.img_no_prise else R.drawable.img_prise)
    }

    override fun showCollect(likeData: LikeData) {
        // hand_status 0 means the collection was removed. Any other value, such as 1, sets
        // img_collect and shows 已收藏.
        if (likeData.hand_status == 0) {
            imgCollect.setImageResource(R.drawable.img_no_collect)
            ToastUtils.warning("取消收藏")
        } else {
            imgCollect.setImageResource(R.drawable.img_collect)
            ToastUtils.warning("已收藏")
        }
    }

    override fun showCommentList(commentListData: List<CommentListData>) {
        // On a refresh, the header's no-comment label shows only when the first page is empty, and
        // the rows are replaced.
        if (isRefresh) {
            header.tvNoComment.visibility = if (commentListData.isEmpty()) View.VISIBLE else View.GONE
            commentAdapter.replaceData(commentListData)
        } else if (commentListData.isEmpty()) {
            refresh.finishLoadMoreWithNoMoreData()
        } else {
            commentAdapter.addData(commentListData)
            refresh.finishLoadMore()
        }
    }

    override fun showAddComment(replyList: ReplyList) {
        // The returned reply is not inserted into the list. Paging restarts instead, so the new
        // comment appears wherever the server's page 1 places it.
        page = 1
        isRefresh = true
        mPresenter?.getCommentList(objectId, tableName, 1)
    }

    override fun showQuickReply(string: List<String>) {
        // Each arrival of quick-reply texts replaces the whole list.
        quickReplyAdapter.replaceData(string)
    }

    override fun start() {
    }
}
