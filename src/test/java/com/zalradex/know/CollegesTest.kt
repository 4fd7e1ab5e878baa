/*
 * Tests the colleges tab, the main screen's third tab, and the college details screen, using
 * Robolectric's native graphics mode. collegesTab() launches the main route, selects tab 2 and
 * returns KnowFragment's root view. The tests then poll adapter counts to follow loading. They
 * cover the user's own colleges, article paging, following from the more screen with a reload on
 * return, and the full college list when none is followed or the user is logged out. They also
 * cover the details header, intro expand and collapse, the content tabs, and the login gate on
 * following.
 */
package com.zalradex.know

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.zalradex.ruihua.AppTestBase
import com.google.android.material.tabs.TabLayout
import com.talratra.axe.utils.lastTime
import com.zalradex.common.adapter.MainPagerAdapter
import com.zalradex.know.mvp.model.KnowModelImpl
import com.zalradex.know.ui.activity.MoreCollegeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollegesTest : AppTestBase() {

    private fun collegesTab(): View {
        val main = launch(route("/main/ui/main")) as AppCompatActivity
        main.findViewById<TabLayout>(cn.zalradex.ruihua.R.id.tabMain).getTabAt(2)!!.select()
        // first{} throws if KnowFragment is not attached at this point.
        return main.supportFragmentManager.fragments.first { it is KnowFragment }.requireView()
    }

    /**
     * Reports 0 while a list has no adapter, so waits can poll before binding.
     */
    private fun View.rows(id: Int) = findViewById<RecyclerView>(id).adapter?.itemCount ?: 0

    @Test
    fun collegesTabShowsMyCollegesMoreFollowsAndReloadsOnReturn() {
        login()
        val know = collegesTab()
        waitUntil { know.rows(R.id.rvMyCollege) == 1 }
        assertEquals(7, know.rows(R.id.rvList))
        assertFalse(know.findViewById<View>(R.id.rvCollege).isShown)
        val articles = know.findViewById<RecyclerView>(R.id.rvList)
        (articles.parent.parent as NestedScrollView).scrollTo(0, Int.MAX_VALUE)
        pullUp(articles)
        waitUntil { noMoreData(articles) == true }
        know.findViewById<View>(R.id.tvMore).performClick()
        // The more screen is built from the started intent through a Robolectric controller, so it
        // can later be paused and stopped.
        val more = Robolectric.buildActivity(MoreCollegeActivity::class.java, nextStarted()!!).setup()
        val list = more.get().findViewById<RecyclerView>(R.id.rvCollege)
        waitUntil { list.adapter!!.itemCount == 4 }
        val focus = list.row(1).findViewById<ImageView>(R.id.imgFocus)
        assertEquals(R.drawable.img_unfocus, focus.res())
        focus.performClick()
        waitUntil { list.row(1).findViewById<ImageView>(R.id.imgFocus).res() == R.drawable.img_focuson }
        // Pausing and stopping the more screen stands for returning to the tab. The tab must then
        // reload, showing 2 own colleges and 10 articles instead of 1 and 7.
        more.pause().stop()
        waitUntil { know.rows(R.id.rvMyCollege) == 2 }
        assertEquals(10, know.rows(R.id.rvList))
    }

    @Test
    fun withNoCollegeOfOnesOwnOrLoggedOutAllCollegesAreListed() {
        login()
        // Calls the follow endpoint for college 101 directly and blocks for its answer. The tab
        // then shows no own college and lists all 4.
        KnowModelImpl().getGroupFocusOn(101).blockingFirst()
        val none = collegesTab()
        waitUntil { none.rows(R.id.rvCollege) == 4 }
        assertTrue(none.findViewById<View>(R.id.tvAll).isShown)
        assertFalse(none.findViewById<View>(R.id.rlMyCollege).isShown)
        // Clearing every preference, the token included, logs the user out. The tab must again
        // list all 4 colleges.
        app.getSharedPreferences("axe_preference", 0).edit().clear().commit()
        val out = collegesTab()
        waitUntil { out.rows(R.id.rvCollege) == 4 }
        assertTrue(out.findViewById<View>(R.id.rvCollege).isShown)
        assertFalse(out.findViewById<View>(R.id.rlMyCollege).isShown)
    }

    @Test
    fun collegeDetailsRouteShowsHeaderIntroMoreLessAndTabs() {
        val a = launch(route("/know/ui/details").putExtra("id", 101))
        waitUntil { a.findViewById<TextView>(R.id.tvCollegeName).text == "心血管学院" }
        // The expected text includes the exact spacing around the bar.
        assertEquals("已发布   7  |  关注  129", a.findViewById<TextView>(R.id.tvCollegeFocus).text.toString())
        assertEquals(R.drawable.img_focuson, a.findViewById<ImageView>(R.id.imgFocus).res())
        val intro = a.findViewById<TextView>(R.id.tvColumnContent)
        waitUntil { intro.text.endsWith("展开") }
        (intro.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java)[0].onClick(intro) }
        assertTrue(intro.text.startsWith("心血管学院汇集") && intro.text.endsWith("收起"))
        waitUntil { a.findViewById<ImageView>(R.id.imgTeamCover).drawable != null }
        val tabs = a.findViewById<TabLayout>(R.id.mTabLayout)
        assertEquals(listOf("视频", "病例", "文章"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        val pages = a.findViewById<ViewPager>(R.id.mViewPager).adapter as MainPagerAdapter
        // Each tab is selected in turn, and its page must show the given title among its texts.
        for ((tab, title) in listOf(0 to "心肺复苏规范操作", 1 to "病例：老年患者反复晕厥", 2 to "高血压诊疗新进展")) {
            tabs.getTabAt(tab)!!.select()
            val page = pages.getItem(tab).requireView()
            waitUntil { title in texts(page) }
        }
    }

    @Test
    fun followToggleNeedsLoginThenFollowsAndCounts() {
        val details = { launch(route("/know/ui/details").putExtra("id", 102)).also { a ->
            waitUntil { a.findViewById<TextView>(R.id.tvCollegeName).text.isNotEmpty() } } }
        var a: Activity = details()
        a.findViewById<View>(R.id.imgFocus).performClick()
        // While logged out, the follow click routes to login and the icon stays unfollowed.
        assertEquals("/login/main", nextStarted(a)?.action)
        settle(300)
        assertEquals(R.drawable.img_unfocus, a.findViewById<ImageView>(R.id.imgFocus).res())
        login()
        // lastTime is a shared top-level value, reset to 0 between the two follow clicks.
        lastTime = 0
        a.findViewById<View>(R.id.imgFocus).performClick()
        waitUntil { a.findViewById<ImageView>(R.id.imgFocus).res() == R.drawable.img_focuson }
        // Reopening the details screen shows the server's new counts and the followed icon, so the
        // follow was stored on the server.
        a = details()
        assertEquals("已发布   3  |  关注  87", a.findViewById<TextView>(R.id.tvCollegeFocus).text.toString())
        assertEquals(R.drawable.img_focuson, a.findViewById<ImageView>(R.id.imgFocus).res())
    }
}
