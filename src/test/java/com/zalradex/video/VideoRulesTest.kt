/*
 * Tests the like, collect and comment paging rules of the article detail screen, opened by route
 * after login. article(id) opens a portal_post article with only an id and title. The like count,
 * header icon, bottom icon, collect icon and toasts are checked after each tap. Comment paging is
 * checked by seeding comments through the API before the screen loads.
 */
package com.zalradex.video

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalradex.video.adpter.CommentAdapter
import com.zalradex.video.mvp.contract.VideoDetailsContract
import com.zalradex.video.mvp.presenter.VideoDetailsPresenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class VideoRulesTest : VideoTestKit() {

    private fun article(id: Int): Activity {
        login()
        return launch(route("/video/ui/article", "id" to id, "title" to "t", "table_name" to "portal_post"))
    }

    @Test
    fun likeAndCollectToggleIconsAndCounts() {
        val act = article(1)
        val count = act.findViewById<TextView>(R.id.tv_details_like_num)
        val header = act.findViewById<ImageView>(R.id.img_details_like)
        val prise = act.findViewById<ImageView>(R.id.imgPrise)
        val collect = act.findViewById<ImageView>(R.id.imgCollect)
        // The count starts at 23. The header like raises it to 24 and switches both icons, and the
        // bottom prise icon reverts both.
        waitUntil { count.text == "23" }
        tap(act.findViewById(R.id.lyDetailsLike))
        waitUntil { count.text == "24" }
        assertEquals(listOf(R.drawable.img_paris, R.drawable.img_prise), listOf(header.res(), prise.res()))
        tap(prise)
        waitUntil { count.text == "23" }
        assertEquals(listOf(R.drawable.img_un_paris, R.drawable.img_no_prise), listOf(header.res(), prise.res()))
        tap(collect)
        waitUntil { collect.res() == R.drawable.img_collect }
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast())
        tap(collect)
        waitUntil { collect.res() == R.drawable.img_no_collect }
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun commentsPageAppendThenEndAndAWriteReplacesFromPageOne() {
        login()
        // Twelve comments, c0 to c11, are added before the screen opens, so the first page shows
        // 10 and a pull loads the last 2.
        repeat(12) { api().getAddComment(2, "portal_post", "c$it", 1, 0).blockingFirst() }
        val act = article(2)
        val rv = act.findViewById<RecyclerView>(R.id.mRecyclerView)
        val contents = { (rv.adapter as CommentAdapter).data.map { it.content } }
        waitUntil { contents().size == 10 }
        pullUp(rv)
        waitUntil { contents().size == 12 }
        // Comments are listed newest first, from c11 down to c0.
        assertEquals((11 downTo 0).map { "c$it" }, contents())
        pullUp(rv)
        waitUntil { noMoreData(rv) == true }
        assertEquals(12, contents().size)
        // A presenter attached to the activity as its view adds a comment. The list then reloads
        // from page one, dropping to 10 rows with "new" on top.
        VideoDetailsPresenter().apply { attachView(act as VideoDetailsContract.View) }.getAddComment(2, "portal_post", "new", 1, 0)
        waitUntil { contents().size == 10 && contents()[0] == "new" }
    }
}
