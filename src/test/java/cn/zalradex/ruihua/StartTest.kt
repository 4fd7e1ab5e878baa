/*
 * Tests the app's launch flow under Robolectric. Each test builds SplashActivity, acts on the
 * latest dialog it shows, and checks which screen starts next. Agreeing leads to MainActivity, or
 * to AdvertActivity when the stub server has a start page. Refusing or pressing back finishes the
 * splash. After agreeing, the tests also check the "axe_preference" preferences and the shared
 * onData map.
 */
package cn.zalradex.ruihua

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.zalradex.ruihua.ui.AdvertActivity
import cn.zalradex.ruihua.ui.MainActivity
import cn.zalradex.ruihua.ui.SpWebActivity
import cn.zalradex.ruihua.ui.SplashActivity
import com.google.android.material.tabs.TabLayout
import com.talratra.axe.base.onData
import com.zalradex.home.HomeBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

class StartTest : HomeBase() {
    /**
     * Builds the splash from the package's own launch intent and runs it through setup().
     * privacy() relies on the dialog already being shown once this returns.
     */
    private fun splash(): Activity = Robolectric.buildActivity(
        SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    /**
     * Looks up a view in the most recently shown dialog, so it must be called before any other
     * dialog appears.
     */
    private fun privacy(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)
    private fun screen(a: Activity) = started(a).component!!.className

    @Test
    fun privacyTextOpensPolicyAndRefusingCloses() {
        val a = splash()
        tap(privacy(R.id.tvContent))
        assertEquals(SpWebActivity::class.java.name, screen(a))
        tap(privacy(R.id.tvRefused))
        // Lets a full second of idle time pass before checking, so a late start would still show
        // up in nextStarted.
        settle(1000)
        assertTrue(a.isFinishing)
        assertNull(nextStarted(a))
    }

    @Test
    fun backOnPrivacyDialogClosesLikeRefusing() {
        val a = splash()
        ShadowDialog.getLatestDialog().onBackPressed()
        idle()
        assertTrue(a.isFinishing)
    }

    @Test
    fun agreeingSavesConfigAndFocusThenMainScreen() {
        val a = splash()
        tap(privacy(R.id.tvAgreed))
        val main = launch(started(a))
        assertTrue(main is MainActivity && a.isFinishing)
        assertEquals("欢迎使用医学学习", app.getSharedPreferences("axe_preference", 0).getString("site_slide_user", ""))
        assertEquals(mapOf(11 to "心血管内科", 21 to "骨科"), onData)
        val tabs = main.findViewById<TabLayout>(R.id.tabMain)
        assertEquals(listOf("首页", "学习", "学院", "我的"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertEquals(setOf("HomeFragment", "LearnFragment", "KnowFragment"),
            (main as FragmentActivity).supportFragmentManager.fragments.map { it.javaClass }
                .filter { it.name.startsWith("com.zalradex") }.map { it.simpleName }.toSet())
        // Counts dialogs shown so far, so a second splash can be checked to show no new dialog
        // once the user has agreed.
        val shown = ShadowDialog.getShownDialogs().size
        splash()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun startPageShowsAdvertThenMain() {
        login()
        server.startPage = "/img/start.png"
        val a = splash()
        tap(privacy(R.id.tvAgreed))
        val ad = launch(started(a))
        assertTrue(ad is AdvertActivity && ad.intent.getStringExtra("startPage")!!.endsWith("img/start.png"))
        tap(ad.findViewById(R.id.tvSkip))
        assertEquals("/main/ui/main", started(ad).action)
        // Without login() the agree path fills onData with two entries, but after this advert path
        // onData must stay empty.
        assertTrue(onData.isEmpty())
    }
}
