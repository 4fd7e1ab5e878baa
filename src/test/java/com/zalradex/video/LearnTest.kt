package com.zalradex.video

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalradex.video.ui.activity.MoreVideoActivity
import com.zalradex.video.ui.activity.PaperDetailsActivity
import com.zalradex.video.ui.activity.PaperShowActivity
import com.talratra.axe.utils.Preference
import com.zalradex.video.ui.fragment.LearnFragment
import com.zalradex.video.ui.fragment.MedicalTestsFragment
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test

class LearnTest : VideoTestKit() {

    private fun learn(): View {
        val main = launch(route("/main/ui/main")) as FragmentActivity
        main.findViewById<TabLayout>(cn.zalradex.ruihua.R.id.tabMain).getTabAt(1)!!.select()
        idle()
        return main.supportFragmentManager.fragments.filterIsInstance<LearnFragment>().single().requireView()
    }

    @Test
    fun learnTabsAndSearch() {
        val view = learn()
        val tabs = view.findViewById<TabLayout>(R.id.mTabLayout)
        waitUntil { tabs.tabCount == 4 }
        assertEquals(listOf("精选", "医考", "心血管内科", "骨科"), (0..3).map { tabs.getTabAt(it)!!.text.toString() })
        val pages = view.findViewById<ViewPager>(R.id.mViewPager).adapter as FragmentStatePagerAdapter
        assertEquals(listOf(0, null, 11, 21), (0..3).map { pages.getItem(it).arguments?.getInt("cid") })
        assertEquals(MedicalTestsFragment::class.java, pages.getItem(1).javaClass)
        tap(view.findViewById(R.id.rlSearch))
        assertEquals("/home/ui/search", nextStarted()?.action)
    }

    @Test
    fun videoListsPageAndOpenDetails() {
        val view = learn()
        val tabs = view.findViewById<TabLayout>(R.id.mTabLayout)
        waitUntil { tabs.tabCount == 4 }
        val pages = view.findViewById<ViewPager>(R.id.mViewPager).adapter as FragmentStatePagerAdapter
        val rv = { i: Int -> pages.getItem(i).requireView().findViewById<RecyclerView>(R.id.mRv) }
        waitUntil { rv(0).count() == 5 }
        tabs.getTabAt(3)!!.select()
        waitUntil { rv(3).count() == 1 }
        pullUp(rv(3))
        waitUntil { noMoreData(rv(3)) == true }
        assertEquals(1, rv(3).count())
        tap(rv(3).row(0).findViewById(R.id.conVideo))
        nextStarted()!!.let { assertEquals(listOf("/video/ui/video", 12, "video"), listOf(it.action, it.getIntExtra("id", 0), it.getStringExtra("table_name"))) }
    }

    @Test
    fun moreVideosPageAndOpenDetails() {
        val act = launch(Intent(app, MoreVideoActivity::class.java))
        val rv = act.findViewById<RecyclerView>(R.id.mRecyclerView)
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
        answer(2, listOf(21, 22), listOf("211,212,214", "221"))
        Preference.clearPreference()
        val view = learn()
        val tabs = view.findViewById<TabLayout>(R.id.mTabLayout)
        waitUntil { tabs.tabCount == 4 }
        tabs.getTabAt(1)!!.select()
        val rv = (view.findViewById<ViewPager>(R.id.mViewPager).adapter as FragmentStatePagerAdapter).getItem(1)
            .requireView().findViewById<RecyclerView>(R.id.mRv)
        waitUntil { rv.count() == 2 }
        val open = { i: Int -> tap(rv.row(i).findViewById(R.id.ly_medical)); nextStarted()!! }
        assertEquals("/login/main", open(0).action)
        login()
        open(0).let { assertEquals(listOf(PaperDetailsActivity::class.java.name, 1), listOf(it.component?.className, it.getIntExtra("paper_id", 0))) }
        open(1).let { assertEquals(listOf(PaperShowActivity::class.java.name, 2), listOf(it.component?.className, it.getIntExtra("paper_id", 0))) }
    }
}
