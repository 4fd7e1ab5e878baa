/*
 * Tests SearchActivity. Hot words load into rvHot, and tapping one fills the search box and shows
 * results in three tabs. Typed keywords page through results, and a blank word is refused with a
 * toast. An unreachable server leaves the hot words empty after an error toast. results() waits
 * for a resumed SearchFragment whose arguments match the wanted list type and the box's current
 * text.
 */
package com.zalradex.home

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.talratra.axe.enity.Article
import com.talratra.axe.http.helper.RetrofitHelper
import com.zalradex.home.ui.fragment.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

class SearchTest : HomeBase() {
    private fun results(a: FragmentActivity, type: Int): SearchFragment {
        var f: SearchFragment? = null
        val word = a.findViewById<EditText>(R.id.etSearch).text.toString()
        waitUntil {
            // Matching the keyword keeps the wait from returning a fragment left over from an
            // earlier search or another tab.
            f = a.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().firstOrNull {
                it.isResumed && it.requireArguments().getInt("list_type") == type && it.requireArguments().getString("keyword") == word
            }
            f != null
        }
        return f!!
    }
    private fun search(a: FragmentActivity, word: String) {
        a.findViewById<EditText>(R.id.etSearch).setText(word)
        tap(a.findViewById(R.id.tvSearch))
    }

    @Test
    fun hotWordShowsItsResultsInThreeTabs() {
        val a = open("/home/ui/search")
        val hot = a.findViewById<RecyclerView>(R.id.rvHot)
        waitUntil { hot.adapter!!.itemCount == 6 }
        tap(rowView(hot, 0, R.id.tvQuick))
        assertEquals("高血压", a.findViewById<EditText>(R.id.etSearch).text.toString())
        assertTrue(a.findViewById<View>(R.id.llResult).isShown && !a.findViewById<View>(R.id.llHot).isShown)
        val tabs = a.findViewById<TabLayout>(R.id.mTabLayout)
        assertEquals(listOf("文章", "病例", "视频"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        val f = results(a, 1)
        waitUntil { rows(f).isNotEmpty() }
        assertEquals(listOf(1), rows(f).map { (it as Article).id })
    }

    @Test
    fun keywordResultsPagedThenEmptyStateAndBlankRefused() {
        bigData(11)
        val a = open("/home/ui/search")
        // A single space is refused like an empty word: the toast appears and the result pane
        // stays hidden.
        search(a, " ")
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        assertFalse(a.findViewById<View>(R.id.llResult).isShown)
        search(a, "病例")
        // The default tab 0 holds list_type 1, and tab index 1 holds list_type 2.
        a.findViewById<TabLayout>(R.id.mTabLayout).getTabAt(1)!!.select()
        val f = results(a, 2)
        waitUntil { rows(f).size == 20 }
        pull(f, false)
        // With 11 copies the matches fill a page of 20, and load more brings the list to 33. Every
        // title must contain the keyword, and a further pull adds nothing.
        waitUntil { rows(f).size == 33 }
        assertTrue(rows(f).all { (it as Article).title.contains("病例") })
        pull(f, false)
        settle(500)
        assertEquals(33, rows(f).size)
        search(a, "无此内容")
        val e = results(a, 1)
        // A keyword with no match leaves only the empty-state text in the fragment's view.
        waitUntil { texts(e.requireView()) == listOf("暂无数据") }
    }

    @Test
    fun unreachableServerShowsError() {
        // Binding port 0 gets a free port, which use{} closes at once. Retrofit is pointed there,
        // so every request fails to connect.
        RetrofitHelper.baseUrl = "http://localhost:${ServerSocket(0).use { it.localPort }}/"
        val a = open("/home/ui/search")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(0, a.findViewById<RecyclerView>(R.id.rvHot).adapter!!.itemCount)
    }
}
