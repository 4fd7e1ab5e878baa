/*
 * Drives the mine module's web and message screens through their routes and checks what each one
 * shows. The first test opens the web route with url, title and type extras. It compares the title
 * text and the WebView's last loaded URL, then builds SpWebActivity with no extras and expects its
 * own title and the server's privacy path. The second test logs in, opens the message route and
 * checks the rows' names and read marks.
 */
package com.zalradex.mine

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zalradex.ruihua.AppTestBase
import cn.zalradex.ruihua.ui.SpWebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class WebAndMessagesTest : AppTestBase() {


    @Test
    fun webRouteLoadsItsUrlUnderItsTitleAndPrivacyPageHasItsOwn() {
        val url = server.baseUrl + "page/portal_post/1"
        val web = launch(route("/mine/ui/web").putExtra("url", url).putExtra("title", "公告").putExtra("type", "app_banner"))
        assertEquals("公告", web.findViewById<TextView>(cn.zalradex.ruihua.R.id.tvTitle).text.toString())
        assertEquals(url, shadowOf(web.findViewById<WebView>(cn.zalradex.ruihua.R.id.webView)).lastLoadedUrl)
        val privacy = Robolectric.buildActivity(SpWebActivity::class.java).setup().get()
        assertEquals("隐私政策", privacy.findViewById<TextView>(cn.zalradex.ruihua.R.id.tvTitle).text.toString())
        assertEquals(server.baseUrl + "system/privacy",
            shadowOf(privacy.findViewById<WebView>(cn.zalradex.ruihua.R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun messagesRouteListsMessagesWithUnreadMarks() {
        login()
        val a = launch(route("/mine/ui/message"))
        val list = a.findViewById<RecyclerView>(R.id.mRecyclerView)
        // Both counts are needed because findViewHolderForAdapterPosition returns null for rows
        // that are not laid out yet, and the !! on the next line would then throw.
        waitUntil { list.adapter?.itemCount == 3 && list.childCount == 3 }
        val rows = (0 until 3).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals("王主任回复了你的评论", rows[1].findViewById<TextView>(R.id.tvTeamName).text.toString())
        // isShown is true only when the view and every ancestor are visible, so the first two rows
        // show the mark and the third does not.
        assertEquals(listOf(true, true, false), rows.map { it.findViewById<View>(R.id.imgRead).isShown })
    }
}
