/*
 * Tests the video and article detail screens, each opened by route after logging in. Small helpers
 * read the comment adapter's data, and type into the dialog fragment tagged "comment" and tap its
 * send button. writeReplyQuick chains three steps: a new comment, a reply to the comment below it,
 * and the first quick reply. Both detail tests end with it.
 */
package com.zalradex.video

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zalradex.video.adpter.CommentAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DetailsTest : VideoTestKit() {

    private fun open(path: String, id: Int, table: String): FragmentActivity {
        login()
        // The result is cast to FragmentActivity so the helpers can reach supportFragmentManager
        // for the comment dialog.
        return launch(route(path, "id" to id, "title" to "t", "video_id" to "v", "thumbnail" to "", "table_name" to table)) as FragmentActivity
    }

    private fun FragmentActivity.comments() = (findViewById<RecyclerView>(R.id.mRecyclerView).adapter as CommentAdapter).data

    private fun FragmentActivity.send(text: String) {
        // Idling first lets the dialog shown by the previous tap be committed, so the lookup by
        // tag finds it and the cast does not fail.
        idle()
        val dialog = (supportFragmentManager.findFragmentByTag("comment") as DialogFragment).requireView()
        dialog.findViewById<EditText>(cn.zalradex.ruihua.R.id.et_comment).setText(text)
        tap(dialog.findViewById(cn.zalradex.ruihua.R.id.tv_send))
    }

    /** Writes a comment, replies to the one below it, then sends the first quick reply. */
    private fun FragmentActivity.writeReplyQuick() {
        tap(findViewById(R.id.tvWrite))
        send("写评论")
        // The new comment goes to the top, so the comment that was first before it is now at index
        // 1 and becomes the reply target.
        waitUntil { comments().first().content == "写评论" }
        val target = comments()[1]
        // Adapter position 2 is data index 1 plus one header row placed before the comments.
        tap(findViewById<RecyclerView>(R.id.mRecyclerView).row(2).findViewById(R.id.tvReply))
        send("回复")
        waitUntil { comments()[1].reply_list.any { it.content == "回复" } }
        // The reply must carry the target's id as parent_id and the target's user_id as
        // to_user_id.
        comments()[1].reply_list.last().let { assertEquals(listOf(target.id, target.user_id), listOf(it.parent_id, it.to_user_id)) }
        val quick = findViewById<RecyclerView>(R.id.rvQuick)
        // The bottom bar's reply button is reached through tvWrite's parent, because the comment
        // rows hold tvReply views too. It opens the quick reply list.
        tap((findViewById<View>(R.id.tvWrite).parent as View).findViewById(R.id.tvReply))
        assertEquals(View.VISIBLE, quick.visibility)
        tap(quick.row(0).findViewById(R.id.tvQuick))
        assertEquals(View.GONE, quick.visibility)
        // The chosen quick reply is sent as a comment and shows up at the top of the list.
        waitUntil { comments().first().content == "讲得很清楚，受益匪浅" }
    }

    @Test
    fun emptyCommentIsRefusedAndTheListKept() {
        val act = open("/video/ui/article", 1, "portal_post")
        waitUntil { act.comments().isNotEmpty() }
        val before = act.comments().map { it.id }
        tap(act.findViewById(R.id.tvWrite))
        act.send("")
        // settle gives any request time to finish, and unchanged ids then show that no comment was
        // added.
        settle(1000)
        assertEquals(before, act.comments().map { it.id })
    }

    @Test
    fun videoDetails() {
        val act = open("/video/ui/video", 10, "video")
        waitUntil { act.comments().size == 1 }
        assertEquals("心肺复苏规范操作", act.findViewById<TextView>(R.id.tvTitle).text)
        assertTrue(shadowOf(act.findViewById<VideoView>(R.id.videoView)).videoURIString.endsWith(".mp4"))
        val prise = act.findViewById<ImageView>(R.id.imgPrise)
        val collect = act.findViewById<ImageView>(R.id.imgCollect)
        tap(prise)
        waitUntil { prise.res() == R.drawable.img_prise }
        tap(collect)
        waitUntil { collect.res() == R.drawable.img_collect }
        act.writeReplyQuick()
    }

    @Test
    fun articleDetails() {
        val act = open("/video/ui/article", 1, "portal_post")
        waitUntil { act.comments().size == 2 }
        assertEquals("高血压诊疗新进展", act.findViewById<TextView>(R.id.tvTitle).text)
        assertTrue(shadowOf(act.findViewById<WebView>(R.id.mX5WebView)).lastLoadedUrl.endsWith("/page/portal_post/1"))
        // The comment count is read from the contentDescription of the second child of
        // imgComment's parent.
        assertEquals("3", (act.findViewById<View>(R.id.imgComment).parent as ViewGroup).getChildAt(1).contentDescription)
        act.writeReplyQuick()
    }
}
