/*
 * Tests the department feed on the home screen's second tab, using data enlarged by bigData(11) so
 * lists run past one page of 20. It covers the default video list, the article and case filters,
 * load more, refresh, and opening a case row.
 */
package com.zalradex.home

import com.google.android.material.tabs.TabLayout
import com.talratra.axe.base.onData
import com.talratra.axe.enity.Article
import com.zalradex.home.ui.fragment.FindFragment
import org.junit.Assert.assertEquals
import org.junit.Test

class FindTest : HomeBase() {
    private fun list(f: FindFragment) = rows(f).map { it as Article }

    @Test
    fun departmentVideosArticlesAndCasesPagedAndRefreshed() {
        bigData(11)
        onData[11] = "心血管内科"
        val home = open("/main/ui/main").frag<HomeFragment>()
        home.v<TabLayout>(R.id.mTabLayout).getTabAt(1)!!.select()
        val find = home.frag<FindFragment>()
        // Copies get id + 100·k, so id % 100 recovers the original post. Eleven rows all reducing
        // to 10 means every copy of post 10.
        waitUntil { rows(find).size == 11 }
        assertEquals(setOf(10), list(find).map { it.id % 100 }.toSet())
        tap(find.v(R.id.rgHomeArticle))
        waitUntil { list(find).all { it.table_name == "portal_post" } && rows(find).size == 20 }
        assertEquals(list(find).map { it.show_type }, list(find).indices.map { rv(find).adapter!!.getItemViewType(it) })
        pull(find, false)
        // Load more takes the article list from 20 to 22, and the extra rows come from posts 1 and
        // 2. The next pull adds nothing, and refresh returns to the first 20.
        waitUntil { rows(find).size == 22 }
        assertEquals(setOf(1, 2), list(find).map { it.id % 100 }.toSet())
        pull(find, false)
        settle(500)
        assertEquals(22, rows(find).size)
        pull(find, true)
        waitUntil { rows(find).size == 20 }
        tap(find.v(R.id.rgHomeCase))
        waitUntil { list(find).all { it.table_name == "cases" } && rows(find).size == 20 }
        tap(rowView(rv(find), 0, R.id.lyRec))
        started().run { assertEquals(listOf("/video/ui/article", list(find)[0].id, "cases"), listOf(action, getIntExtra("id", 0), getStringExtra("table_name"))) }
    }
}
