package cn.zalradex.ruihua

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talratra.axe.base.onData
import com.talratra.axe.http.helper.RetrofitHelper
import com.talratra.axe.utils.lastTime
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zalradex.stub.StubServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the app under Robolectric against a fresh API stand-in for each test, with the helpers the
 * tests share: waiting for requests, logging in, and starting screens the way the app does.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {

    protected lateinit var server: StubServer
    protected val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = StubServer(System.getProperty("stub.port")?.toInt() ?: 0).start()
        RetrofitHelper.baseUrl = server.baseUrl
        onData.clear()
        lastTime = 0
    }

    @After
    fun stopServer() = server.stop()

    /** Stores a token, as the sign-in screen does. */
    protected fun login() {
        app.getSharedPreferences("axe_preference", 0).edit().putString("token", "test-token").commit()
    }

    /** Lets the main looper and the requests on background threads run until [done] holds. */
    protected fun waitUntil(millis: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            idle()
            Thread.sleep(20)
        }
        idle()
    }

    /** Lets the main looper and background requests run for about [millis]. */
    protected fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** The next screen the app started, from an activity or from the Application (routes). */
    protected fun nextStarted(from: Activity? = null): Intent? =
        shadowOf(app).nextStartedActivity ?: from?.let { shadowOf(it).nextStartedActivity }

    /** Starts the screen that Android resolves [intent] to, as the app's routes and intents do. */
    protected fun launch(intent: Intent): Activity {
        val info = app.packageManager.resolveActivity(intent, 0) ?: error("no screen for $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.activityInfo.name) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** A route's intent with the extras ARouterUtils puts ("id" as an Int, the rest as Strings). */
    protected fun route(path: String, vararg extras: Pair<String, Any>): Intent = Intent(path)
        .addCategory(Intent.CATEGORY_DEFAULT).setPackage(app.packageName).apply {
            extras.forEach { (k, v) -> if (v is Int) putExtra(k, v) else putExtra(k, v.toString()) }
        }

    /** A tap more than 500 ms after the last one. */
    protected fun tap(v: View) {
        lastTime = 0
        v.performClick()
        idle()
    }

    /** Row [i] of the list, scrolled into view. */
    protected fun RecyclerView.row(i: Int): View {
        scrollToPosition(i)
        waitUntil { findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    protected fun ImageView.res() = shadowOf(drawable).createdFromResId

    /** The texts shown under [view]. */
    protected fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Scrolls [rv] to its end and pulls up past it, as a user asks for the next page. */
    protected fun pullUp(rv: RecyclerView) {
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        idle()
        val layout = generateSequence(rv as View) { it.parent as? View }.first { it is SmartRefreshLayout }
        val t = SystemClock.uptimeMillis()
        val x = layout.width / 2f
        listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 250f, MotionEvent.ACTION_MOVE to 150f,
            MotionEvent.ACTION_UP to 100f).forEach { (a, y) -> layout.dispatchTouchEvent(MotionEvent.obtain(t, t, a, x, y, 0)) }
        idle()
    }

    protected fun noMoreData(rv: RecyclerView) = SmartRefreshLayout::class.java.getDeclaredField("noMoreData")
        .apply { isAccessible = true }.get(generateSequence(rv as View) { it.parent as? View }.first { it is SmartRefreshLayout })
}
