/*
 * Extends AppTestBase with helpers shared by the home, search and feed tests. They open routed
 * screens, find fragments and views, read a list's adapter data, and wait for started intents.
 * They also send pull gestures and restart the stub server with multiplied data. frag(), v() and
 * rows() assume the fragment, its view and a BaseQuickAdapter already exist, so callers wait for
 * them first.
 */
package com.zalradex.home

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.zalradex.ruihua.AppTestBase
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.google.gson.Gson
import com.talratra.axe.http.helper.RetrofitHelper
import com.zalradex.stub.StubServer
import java.io.File

/** Helpers for the home screens: routes, fragments, rows, taps and pull gestures. */
abstract class HomeBase : AppTestBase() {
    protected fun open(path: String) = launch(route(path)) as FragmentActivity
    /**
     * Takes the first attached fragment of type F and throws NoSuchElementException if none is
     * attached yet.
     */
    protected inline fun <reified F : Fragment> FragmentActivity.frag(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().first()
    protected inline fun <reified F : Fragment> Fragment.frag(): F =
        childFragmentManager.fragments.filterIsInstance<F>().first()
    protected fun <V : View> Fragment.v(id: Int): V = requireView().findViewById(id)
    protected fun rv(f: Fragment, id: Int = R.id.mRecyclerView): RecyclerView = f.v(id)
    /**
     * Casts the adapter to BaseQuickAdapter, so this fails for lists that use any other adapter.
     */
    protected fun rows(f: Fragment, id: Int = R.id.mRecyclerView) = (rv(f, id).adapter as BaseQuickAdapter<*, *>).data

    protected fun started(from: Activity? = null): Intent {
        var i: Intent? = null
        // Polls nextStarted and captures the intent inside the predicate, so it is read only once.
        // waitUntil decides what happens if no intent ever comes.
        waitUntil { nextStarted(from)?.also { i = it } != null }
        return i!!
    }

    /**
     * Passing View.NO_ID returns the whole row view, for rows with no inner view to target.
     */
    protected fun rowView(r: RecyclerView, pos: Int, id: Int): View =
        r.row(pos).let { if (id == View.NO_ID) it else it.findViewById(id) }

    /** Scrolls [f]'s list to its start and pulls down (refresh), or to its end and pulls up (load more). */
    protected fun pull(f: Fragment, down: Boolean) {
        val r = rv(f)
        r.scrollToPosition(if (down) 0 else r.adapter!!.itemCount - 1)
        settle(100)
        val v = f.v<View>(R.id.refresh)
        val x = v.width / 2f
        val y = v.height / 2f
        val t = SystemClock.uptimeMillis()
        // All three events share down time t. The pointer moves 40 px, then 200 px, from the
        // centre of the refresh view: downwards to refresh, upwards to load more. For example, a
        // 1000-px-high view gets y values 500, 540 and 700 when pulling down.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_UP to 200f).forEach { (a, d) ->
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, a, x, y + if (down) d else -d, 0))
        }
    }

    /** Restarts the API stand-in with each post [copies] times (lists over one page of 20). */
    protected fun bigData(copies: Int) {
        val json = Gson().fromJson(File("stubs/server/data.json").readText(), JsonObject::class.java)
        val posts = json.getAsJsonArray("posts")
        (0 until posts.size()).map { posts[it] }.forEach { p ->
            for (k in 1 until copies) posts.add((p.deepCopy() as JsonObject).apply { addProperty("id", get("id").asInt + 100 * k) })
        }
        val f = File.createTempFile("data", ".json").apply { writeText(json.toString()); deleteOnExit() }
        server.stop()
        System.setProperty("stub.data", f.path)
        // The stub.data property is set only around start() and cleared in finally, so it never
        // carries over to later servers, even when start throws. The new server's baseUrl is then
        // passed to RetrofitHelper.
        try { server = StubServer().start() } finally { System.clearProperty("stub.data") }
        RetrofitHelper.baseUrl = server.baseUrl
    }
}
