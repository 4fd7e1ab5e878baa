/*
 * Tests the recommend feed inside HomeFragment: row order and view types, the college strip in the
 * third row, and the advert dialog. It also covers taps on rows and banner and paging with load
 * more and refresh. HomeFragment.isAd is a static flag set true before each test so the advert
 * dialog appears; cancelling the dialog or pressing back clears it. rec(size) opens the main route
 * and waits until the list has exactly that many rows.
 */
package com.zalradex.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.talratra.axe.enity.Article
import com.talratra.axe.enity.ZoneData
import com.youth.banner.Banner
import com.zalradex.common.adapter.RecAdatapter
import com.zalradex.home.ui.fragment.RecommendFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class RecommendTest : HomeBase() {
    @Before
    fun adOn() { HomeFragment.isAd = true }

    private fun rec(size: Int): RecommendFragment {
        val rec = open("/main/ui/main").frag<HomeFragment>().frag<RecommendFragment>()
        waitUntil { rows(rec).size == size }
        return rec
    }
    private fun zones(f: RecommendFragment) = rows(f).map { it as ZoneData }

    @Test
    fun rowsOfFiveKindsWithCollegesThirdAndAdClosedByCancel() {
        val rec = rec(12)
        // The null at index 2 is the college row, whose data lives in recColumn rather than
        // recList.
        assertEquals(listOf(1, 10, null, 11, 2, 12, 3, 4, 13, 5, 14, 6), zones(rec).map { it.recList?.id })
        // View type 5 appears only at index 2, the college row. Every other row has a type from 0
        // to 3.
        assertEquals(listOf(0, 3, 5, 3, 1, 3, 2, 0, 3, 1, 3, 0), zones(rec).indices.map { rv(rec).adapter!!.getItemViewType(it) })
        val strip = rowView(rv(rec), 2, R.id.rvZone) as RecyclerView
        // The nested strip may have no children right after the outer list fills, so wait before
        // comparing its item count with the row's recColumn size.
        waitUntil { strip.childCount > 0 }
        assertEquals(zones(rec)[2].recColumn!!.size, strip.adapter!!.itemCount)
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(ad.isShowing)
        tap(ad.findViewById(R.id.rlAdCancel))
        assertFalse(ad.isShowing || HomeFragment.isAd)
    }

    @Test
    fun adClosedByBackStaysClosed() {
        rec(12)
        ShadowDialog.getLatestDialog().onBackPressed()
        idle()
        assertFalse(HomeFragment.isAd)
    }

    @Test
    fun rowsWithMissingFieldsOpenTheirOwnItemOrNothing() {
        val rec = rec(12)
        // Each test row holds only a recList parsed from an info object, or no recList when info
        // is null, and never any college data.
        fun row(type: Int, info: String?) = ZoneData(type, info?.let { Gson().fromJson("{\"info\":$it}", Article::class.java) }, null)
        (rv(rec).adapter as RecAdatapter).replaceData(listOf(row(0, "{\"id\":7,\"table_name\":\"cases\"}"),
            row(1, "{\"id\":8}"), row(2, "{\"id\":9}"), row(3, "{\"id\":10}"), row(3, null)))
        // For each row both the college area and the row body are tapped. At most one intent may
        // result, carrying ids 7, 8, 9 and 10 in turn, and none for the fifth row with no info.
        for (i in 0..4) {
            tap(rowView(rv(rec), i, R.id.recColumn))
            tap(rowView(rv(rec), i, R.id.lyRec))
            assertEquals(listOf(7, 8, 9, 10, null)[i], nextStarted()?.getIntExtra("id", 0))
            assertNull(nextStarted())
        }
    }

    @Test
    fun bannerAndRowTapsOpenDetails() {
        val rec = rec(12)
        val banner = rec.v<Banner<*, *>>(R.id.banner)
        val pager = banner.viewPager2.getChildAt(0) as RecyclerView
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0. Wait until the current
        // page's holder exists before tapping its view.
        waitUntil { pager.findViewHolderForAdapterPosition(banner.viewPager2.currentItem) != null }
        tap(pager.findViewHolderForAdapterPosition(banner.viewPager2.currentItem)!!.itemView)
        started().run {
            assertEquals("/mine/ui/web", action)
            assertTrue(getStringExtra("url")!!.endsWith("page/portal_post/1"))
            assertEquals("高血压诊疗新进展", getStringExtra("title"))
        }
        tap(rowView(rv(rec), 0, R.id.lyRec))
        started().run { assertEquals(listOf("/video/ui/article", 1, "portal_post"), listOf(action, getIntExtra("id", 0), getStringExtra("table_name"))) }
        tap(rowView(rv(rec), 1, R.id.lyRec))
        started().run { assertEquals(listOf("/video/ui/video", 10, "video"), listOf(action, getIntExtra("id", 0), getStringExtra("table_name"))) }
        tap(rowView(rv(rec), 0, R.id.recColumn))
        // The college area in row 0 opens details for id 101. The strip item at index 1 below
        // opens 102.
        started().run { assertEquals(listOf("/know/ui/details", 101), listOf(action, getIntExtra("id", 0))) }
        val strip = rowView(rv(rec), 2, R.id.rvZone) as RecyclerView
        tap(rowView(strip, 1, View.NO_ID))
        started().run { assertEquals(listOf("/know/ui/details", 102), listOf(action, getIntExtra("id", 0))) }
    }

    @Test
    fun loadMoreAppendsUntilAnEmptyPageAndRefreshReplaces() {
        bigData(3)
        // With 3 copies the first load shows 21 rows and load more adds 13, giving 34. A second
        // load more adds none while the list stays shown, and refresh returns to 21.
        val rec = rec(21)
        pull(rec, false)
        waitUntil { rows(rec).size == 34 }
        // Each appended row's type must equal its article's show_type.
        assertEquals(zones(rec).drop(21).map { it.type }, zones(rec).drop(21).map { it.recList!!.info.show_type })
        pull(rec, false)
        settle(500)
        assertEquals(34, rows(rec).size)
        assertTrue(rv(rec).isShown)
        pull(rec, true)
        waitUntil { rows(rec).size == 21 }
    }
}
