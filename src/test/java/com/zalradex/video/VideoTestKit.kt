package com.zalradex.video

import androidx.recyclerview.widget.RecyclerView
import cn.zalradex.ruihua.AppTestBase
import com.talratra.axe.http.helper.RetrofitHelper
import com.zalradex.video.api.VideoApi
import com.zalradex.video.enity.AnswerDataBody

/** Shared steps of the video module's tests: routes, taps, rows and pulls as a user makes them. */
abstract class VideoTestKit : AppTestBase() {

    protected fun api() = RetrofitHelper.getInstance().create(VideoApi::class.java)

    protected fun answer(paper: Int, ids: List<Int>, answers: List<String>) =
        api().getPaperAnswer(AnswerDataBody(paper, answers, ids, ids.map { 0 })).blockingFirst()

    protected fun RecyclerView.count() = adapter!!.itemCount
}
