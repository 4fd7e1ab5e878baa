/*
 * Tests the column picker reached from the home screen's more button. Following or unfollowing a
 * row swaps its icon and updates the shared onData map. Finishing the picker rebuilds the home
 * tabs from that map. columns() is the common setup: it logs in, opens the main route, taps
 * imgMore, launches the started ColumnActivity and waits for its fragments. Other tests check that
 * rows come back after recreation, and that a refused follow shows the server's message and
 * changes nothing.
 */
package com.zalradex.home

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.talratra.axe.base.onData
import com.talratra.axe.enity.ColumnChild
import com.zalradex.home.ui.activity.ColumnActivity
import com.zalradex.home.ui.fragment.MyColumnFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ColumnTest : HomeBase() {
    private fun titles(t: TabLayout) = (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() }
    /**
     * Returns the resource id the row's follow icon drawable was created from, so it can be
     * compared with R.drawable constants.
     */
    private fun icon(f: MyColumnFragment, pos: Int) =
        shadowOf((rowView(rv(f, R.id.rvColumn), pos, R.id.imgColumnGz) as ImageView).drawable).createdFromResId

    private fun columns(): Pair<HomeFragment, FragmentActivity> {
        login()
        val main = open("/main/ui/main")
        val home = main.frag<HomeFragment>()
        tap(home.v(R.id.imgMore))
        val col = launch(started(main)) as FragmentActivity
        // The picker's fragments may not exist right after launch, and frag() calls first(), which
        // throws on an empty list.
        waitUntil { col.supportFragmentManager.fragments.isNotEmpty() }
        return home to col
    }

    @Test
    fun followTogglesUpdateOnDataAndHomeTabsOnLeaving() {
        val (home, col) = columns()
        assertEquals(listOf("精选"), titles(home.v(R.id.mTabLayout)))
        assertTrue(home.v<View>(R.id.tvSelectField).isShown)
        assertEquals(listOf("内科", "外科", "妇儿"), titles(col.findViewById(R.id.mTabLayout)))
        val inner = col.frag<MyColumnFragment>()
        assertEquals(listOf("心血管内科", "呼吸内科", "内分泌科"), rows(inner, R.id.rvColumn).map { (it as ColumnChild).name })
        assertEquals(R.drawable.img_focuson, icon(inner, 0))
        tap(rowView(rv(inner, R.id.rvColumn), 1, R.id.imgColumnGz))
        // Row 1 starts unfollowed, so tapping it adds 12 to onData. Row 0 starts followed
        // (img_focuson), so the next tap unfollows it and the map still holds only 12.
        waitUntil { onData.isNotEmpty() }
        assertEquals(mapOf(12 to "呼吸内科"), onData)
        tap(rowView(rv(inner, R.id.rvColumn), 0, R.id.imgColumnGz))
        waitUntil { icon(inner, 0) == R.drawable.img_no_focus }
        assertEquals(R.drawable.img_focuson, icon(inner, 1))
        assertEquals(mapOf(12 to "呼吸内科"), onData)
        tap(col.findViewById(R.id.tvFinish))
        assertTrue(col.isFinishing)
        // Before tvFinish the home tabs showed only the first title. After finishing, the followed
        // column is appended and the select-field prompt is hidden.
        assertEquals(listOf("精选", "呼吸内科"), titles(home.v(R.id.mTabLayout)))
        assertFalse(home.v<View>(R.id.tvSelectField).isShown)
    }

    @Test
    fun columnsStayWhenTheScreenIsRecreated() {
        login()
        val col = Robolectric.buildActivity(ColumnActivity::class.java).setup()
        waitUntil { col.get().supportFragmentManager.fragments.isNotEmpty() }
        // recreate() builds a new activity instance, so the inner fragment is looked up again and
        // must load its rows anew.
        col.recreate()
        val inner = col.get().frag<MyColumnFragment>()
        waitUntil { rows(inner, R.id.rvColumn).isNotEmpty() }
    }

    @Test
    fun refusedFollowShowsServerMessage() {
        val (_, col) = columns()
        // Removing the token before the tap makes the server refuse the follow. The expected
        // results are its message as a toast, onData still empty and row 1's icon unchanged.
        app.getSharedPreferences("axe_preference", 0).edit().remove("token").commit()
        val inner = col.frag<MyColumnFragment>()
        tap(rowView(rv(inner, R.id.rvColumn), 1, R.id.imgColumnGz))
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertTrue(onData.isEmpty())
        assertEquals(R.drawable.img_no_focus, icon(inner, 1))
    }
}
