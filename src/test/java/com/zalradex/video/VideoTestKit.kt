package com.zalradex.video

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.zalradex.ruihua.AppTestBase
import com.talratra.axe.http.helper.RetrofitHelper
import com.zalradex.video.api.VideoApi
import com.zalradex.video.enity.AnswerDataBody
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/** Shared steps of the video module's tests: routes, taps, rows and pulls as a user makes them. */
abstract class VideoTestKit : AppTestBase() {

    protected fun api() = RetrofitHelper.getInstance().create(VideoApi::class.java)

    protected fun answer(paper: Int, ids: List<Int>, answers: List<String>) =
        api().getPaperAnswer(AnswerDataBody(paper, answers, ids, ids.map { 0 })).blockingFirst()

    protected fun RecyclerView.count() = adapter!!.itemCount

    /** Scrolls [rv] to its end and pulls up past it, as a user asks for the next page. */
    protected fun pullUp(rv: RecyclerView) {
        rv.scrollToPosition(rv.count() - 1)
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
