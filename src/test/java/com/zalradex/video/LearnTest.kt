/*
 * Tests the learning tab of the main screen and the video and paper lists under it. learn() must
 * run first, because tabs, pages and list all read through the lateinit view it sets. Pages come
 * from the ViewPager's FragmentStatePagerAdapter, and list(page) finds the RecyclerView in that
 * page's view. The tests check tab titles, each page's cid argument, paging until no more data,
 * and the intents that taps start.
 */
package com.zalradex.video

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.talratra.axe.utils.Preference
import com.zalradex.video.ui.activity.MoreVideoActivity
import com.zalradex.video.ui.activity.PaperDetailsActivity
import com.zalradex.video.ui.activity.PaperShowActivity
import com.zalradex.video.ui.fragment.LearnFragment
import com.zalradex.video.ui.fragment.MedicalTestsFragment
import org.junit.Assert.assertEquals
import org.junit.Test

class LearnTest : VideoTestKit() {

    private lateinit var view: View
    private val tabs get() = view.findViewById<TabLayout>(R.id.mTabLayout)
    private val pages get() = view.findViewById<ViewPager>(R.id.mViewPager).adapter as FragmentStatePagerAdapter

    /** Opens the main screen's 学习 tab and waits for its own tabs. */
    private fun learn() {
        val main = launch(route("/main/ui/main")) as FragmentActivity
        // Tab 1 of the main TabLayout shows LearnFragment, and idle lets its fragment transaction
        // run before single() looks for exactly one instance.
        main.findViewById<TabLayout>(cn.zalradex.ruihua.R.id.tabMain).getTabAt(1)!!.select()
        idle()
        view = main.supportFragmentManager.fragments.filterIsInstance<LearnFragment>().single().requireView()
        waitUntil { tabs.tabCount == 4 }
    }

    private fun list(page: Int) = pages.getItem(page).requireView().findViewById<RecyclerView>(R.id.mRv)

    @Test
    fun learnTabsAndSearch() {
        learn()
        assertEquals(listOf("精选", "医考", "心血管内科", "骨科"), (0..3).map { tabs.getTabAt(it)!!.text.toString() })
        // The medical tests page at index 1 has no cid argument, so it reads as null; the other
        // pages carry 0, 11 and 21.
        assertEquals(listOf(0, null, 11, 21), (0..3).map { pages.getItem(it).arguments?.getInt("cid") })
        assertEquals(MedicalTestsFragment::class.java, pages.getItem(1).javaClass)
        tap(view.findViewById(R.id.rlSearch))
        assertEquals("/home/ui/search", nextStarted()?.action)
    }

    @Test
    fun videoListsPageAndOpenDetails() {
        learn()
        waitUntil { list(0).count() == 5 }
        tabs.getTabAt(3)!!.select()
        waitUntil { list(3).count() == 1 }
        pullUp(list(3))
        // The count stays at 1 after the pull, so the second request added no rows and ended
        // paging.
        waitUntil { noMoreData(list(3)) == true }
        assertEquals(1, list(3).count())
        tap(list(3).row(0).findViewById(R.id.conVideo))
        // A row tap in the last page starts the video route with that video's id, here 12, and
        // table_name "video".
        nextStarted()!!.let { assertEquals(listOf("/video/ui/video", 12, "video"), listOf(it.action, it.getIntExtra("id", 0), it.getStringExtra("table_name"))) }
    }

    @Test
    fun moreVideosPageAndOpenDetails() {
        val rv = launch(Intent(app, MoreVideoActivity::class.java)).findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { rv.count() == 5 }
        pullUp(rv)
        waitUntil { noMoreData(rv) == true }
        assertEquals(5, rv.count())
        tap(rv.row(1).findViewById(R.id.conVideo))
        nextStarted()!!.let { assertEquals(listOf("/video/ui/video", 11), listOf(it.action, it.getIntExtra("id", 0))) }
    }

    @Test
    fun paperListOpensPaperOrResultWhenLoggedIn() {
        login()
        // Answers for paper 2 are recorded while logged in. Clearing preferences then leaves the
        // app logged out, so the first row tap below goes to the login route.
        answer(2, listOf(21, 22), listOf("211,212,214", "221"))
        Preference.clearPreference()
        learn()
        tabs.getTabAt(1)!!.select()
        waitUntil { list(1).count() == 2 }
        // Each call taps the given paper row and returns the intent it started.
        val open = { i: Int -> tap(list(1).row(i).findViewById(R.id.ly_medical)); nextStarted()!! }
        assertEquals("/login/main", open(0).action)
        login()
        open(0).let { assertEquals(listOf(PaperDetailsActivity::class.java.name, 1), listOf(it.component?.className, it.getIntExtra("paper_id", 0))) }
        // Paper 1 opens for answering, while paper 2, already answered above, opens its result
        // screen.
        open(1).let { assertEquals(listOf(PaperShowActivity::class.java.name, 2), listOf(it.component?.className, it.getIntExtra("paper_id", 0))) }
    }
}
