/*
 * Tests the profile and account screens reached from the main screen's fourth tab. They cover
 * editing nickname, sex and avatar then saving, logging out, cancelling the account, and the
 * permission rows. mineTab() stores the MainActivity controller in main. profile() waits for the
 * user's nickname, taps the profile row, launches the started screen and pauses main, so a test
 * can resume it later and check refreshed info. Dialogs are answered through the latest
 * AlertDialog's buttons, with idle() after each so posted work runs.
 */
package com.zalradex.mine

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.zalradex.ruihua.AppTestBase
import cn.zalradex.ruihua.ui.MainActivity
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.talratra.axe.base.onData
import com.talratra.axe.http.helper.RetrofitHelper
import com.zalradex.mine.ui.activity.SecurityActivity
import com.zalradex.mine.ui.activity.SetPermissionActivity
import com.zalradex.video.api.VideoApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

class ProfileTest : AppTestBase() {

    /**
     * Finds the view by id in the given activity and taps it.
     */
    private fun tap(a: Activity, id: Int) = tap(a.findViewById<View>(id))

    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog()

    private fun press(button: Int) {
        dialog().getButton(button).performClick()
        idle()
    }

    private fun token() = app.getSharedPreferences("axe_preference", 0).getString("token", "")

    /**
     * Set by mineTab(); nickName() and profile() throw if used before it runs.
     */
    private lateinit var main: ActivityController<MainActivity>

    private fun nickName() = main.get().findViewById<TextView>(R.id.tvMineNickName).text.toString()

    /** The main screen on its 我的 tab. */
    private fun mineTab() {
        main = Robolectric.buildActivity(MainActivity::class.java, route("/main/ui/main")).setup()
        main.get().findViewById<TabLayout>(R.id.tabMain).getTabAt(3)!!.select()
        idle()
    }

    /** The profile, opened as the app does: the 我的 tab's 个人中心 row once the user info is in. */
    private fun profile(): Activity {
        mineTab()
        waitUntil { nickName() == "李医生" }
        tap(main.get().findViewById(R.id.ly_mine_set))
        return launch(nextStarted(main.get())!!).also { main.pause() }
    }

    /**
     * Checks the full logout: token emptied, onData cleared, login route started, the given toast
     * shown and the screen finishing.
     */
    private fun assertLoggedOutTo(a: Activity, toast: String) {
        assertEquals("", token())
        assertTrue(onData.isEmpty())
        assertEquals("/login/main", nextStarted(a)?.action)
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
        assertTrue(a.isFinishing)
    }

    @Test
    fun profileEditsNicknameSexAndAvatarThenSaves() {
        login()
        val a = profile()
        assertEquals(listOf("李医生", "男", "13800000001"),
            listOf(R.id.tvInfoNickName, R.id.tvInfoSex, R.id.tvInfoPhone).map { a.findViewById<TextView>(it).text.toString() })
        tap(a, R.id.tvInfoNickName)
        (shadowOf(dialog()).view as EditText).setText("李主任")
        press(AlertDialog.BUTTON_POSITIVE)
        tap(a, R.id.tvInfoSex)
        shadowOf(dialog()).clickOnItem(1)
        assertEquals("李主任", a.findViewById<TextView>(R.id.tvInfoNickName).text.toString())
        assertEquals("女", a.findViewById<TextView>(R.id.tvInfoSex).text.toString())
        // Advances the shadow clock one second, so the avatar tap is not within a second of the
        // earlier taps.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        tap(a, R.id.cirImgHead)
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_album).performClick()
        // The album option starts a picker for result with request code 188. The test answers with
        // a temp file as the compressed path, wrapped by PictureSelector.putIntentResult.
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(188, pick.requestCode)
        val file = File.createTempFile("avatar", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { compressPath = file.path })))
        // Waits until the latest dialog, shown while the avatar is handled, has closed.
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }
        tap(a, R.id.tvSave)
        waitUntil { a.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // Confirms the save on the server by reading post 1's comments. The entry with id 3 must
        // carry the new name and an avatar URL under files/1 on the stub server.
        val me = RetrofitHelper.getInstance().create(VideoApi::class.java)
            .getCommentList(1, "portal_post", 1, 20).blockingFirst().data.first { it.id == 3 }
        assertEquals("李主任", me.full_name)
        assertEquals(server.baseUrl + "files/1", me.user.avatar_url)
        main.resume()
        waitUntil { nickName() == "李主任" }
    }

    @Test
    fun cancellationOpensSecurityAndLogOutConfirmClearsAndRoutesToLogin() {
        login()
        // Seeds onData so the logout can be shown to empty it.
        onData[1] = "内科"
        val a = profile()
        tap(a, R.id.tvCancellation)
        assertEquals(SecurityActivity::class.java.name, nextStarted(a)?.component?.className)
        tap(a, R.id.btnOut)
        // The negative button cancels, so the token must be unchanged.
        press(AlertDialog.BUTTON_NEGATIVE)
        assertEquals("test-token", token())
        tap(a, R.id.btnOut)
        press(AlertDialog.BUTTON_POSITIVE)
        assertLoggedOutTo(a, "退出登录成功")
    }

    @Test
    fun accountCancellationConfirmedCancelsOnServerClearsAndRoutesToLogin() {
        login()
        onData[1] = "内科"
        // Builds SecurityActivity directly rather than through the profile screen.
        val a = Robolectric.buildActivity(SecurityActivity::class.java).setup().get()
        tap(a, R.id.btnCancellation)
        press(AlertDialog.BUTTON_NEGATIVE)
        settle(300)
        assertEquals("test-token", token())
        tap(a, R.id.btnCancellation)
        press(AlertDialog.BUTTON_POSITIVE)
        // Cancellation finishes the screen only after the server answers, so wait for that before
        // checking the logout.
        waitUntil { a.isFinishing }
        assertLoggedOutTo(a, "注销成功")
    }

    @Test
    fun bothPermissionRowsOpenThisAppsSystemDetails() {
        mineTab()
        tap(main.get().findViewById(R.id.ly_mine_permission))
        val a = launch(nextStarted(main.get())!!)
        assertTrue(a is SetPermissionActivity)
        for (row in listOf(R.id.ly_per_read, R.id.ly_per_camera)) {
            tap(a, row)
            val next = nextStarted(a)!!
            // Both rows must open this app's details page in system settings, addressed by a
            // package: URI.
            assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", next.action)
            assertEquals("package:" + app.packageName, next.dataString)
        }
    }
}
