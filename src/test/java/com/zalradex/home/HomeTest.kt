/*
 * Tests the home header. The search box must start SearchActivity only once for two quick taps.
 * The more and mail buttons route to login until the user logs in, then open their own screens.
 */
package com.zalradex.home

import android.view.View
import android.view.ViewGroup
import com.talratra.axe.utils.CommonUtil
import com.zalradex.home.ui.activity.ColumnActivity
import com.zalradex.home.ui.activity.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeTest : HomeBase() {
    @Test
    fun searchOpensOnceForTwoQuickTaps() {
        val main = open("/main/ui/main")
        val search = main.frag<HomeFragment>().v<View>(R.id.rlSearch)
        tap(search)
        // A tap followed at once by performClick acts as a double tap. Only one SearchActivity
        // start is allowed, and none may follow in the next 200 ms.
        search.performClick()
        assertEquals(SearchActivity::class.java.name, started(main).component!!.className)
        settle(200)
        assertNull(nextStarted(main))
    }

    @Test
    fun gatedButtonsAskForLoginThenOpen() {
        val main = open("/main/ui/main")
        val home = main.frag<HomeFragment>()
        tap(home.v(R.id.imgMore))
        assertEquals("/login/main", started().action)
        tap(home.v(R.id.imgMail))
        val login = launch(started())
        // Tapping the login screen's root view completes login here: the screen finishes and
        // CommonUtil.isNoLogin() turns false.
        tap(login.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertTrue(login.isFinishing)
        assertFalse(CommonUtil.isNoLogin())
        tap(home.v(R.id.imgMail))
        assertEquals("/mine/ui/message", started().action)
        tap(home.v(R.id.imgMore))
        assertEquals(ColumnActivity::class.java.name, started(main).component!!.className)
    }
}
