/*
 * Tests answering a paper in PaperDetailsActivity and showing its result in PaperShowActivity.
 * paper(id) logs in, opens the paper, waits for its questions and returns the submit button with
 * the question list. option(q, i) takes the i-th child of a question's radio group or, when the
 * row has none, of its check box layout. Answers are seeded with answer() or read back from the
 * API with blockingFirst.
 */
package com.zalradex.video

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalradex.video.ui.activity.PaperDetailsActivity
import com.zalradex.video.ui.activity.PaperShowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class PaperTest : VideoTestKit() {

    private fun paper(id: Int): Pair<View, RecyclerView> {
        login()
        val act = launch(Intent(app, PaperDetailsActivity::class.java).putExtra("paper_id", id))
        val rv = act.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { rv.count() > 0 }
        return act.findViewById<View>(R.id.tv_submit) to rv
    }

    /** Option [i] of question [q]: a radio button or a check box. */
    private fun RecyclerView.option(q: Int, i: Int): View =
        (row(q).findViewById<ViewGroup>(R.id.mRadioGroup) ?: row(q).findViewById(R.id.ly_paper_check)).getChildAt(i)

    private fun result(id: Int) = launch(Intent(app, PaperShowActivity::class.java).putExtra("paper_id", id))

    @Test
    fun answerPaperRefusesPartialSubmitThenOpensResult() {
        val (submit, rv) = paper(2)
        tap(rv.option(1, 0))
        // Only question 1 is answered, so the submit is refused with a toast and nothing is
        // started.
        tap(submit)
        assertEquals("请全部回答后在提交", ShadowToast.getTextOfLatestToast())
        listOf(0, 1, 3).forEach { tap(rv.option(0, it)) }
        tap(submit)
        var next: Intent? = null
        // nextStarted stays null until the submit completes; the also saves the started intent for
        // the checks below.
        waitUntil { nextStarted()?.also { next = it } != null }
        assertEquals(listOf(PaperShowActivity::class.java.name, 2), listOf(next!!.component?.className, next!!.getIntExtra("paper_id", 0)))
    }

    @Test
    fun answersSentAreTheLastRadioAndTheCheckedBoxes() {
        val (submit, rv) = paper(1)
        // Question 0 gets radio options 0 then 2. Question 1 gets check boxes 0, 3 and 2 twice, so
        // box 2 ends up unticked. Question 2 gets option 0.
        listOf(0 to 0, 0 to 2, 1 to 0, 1 to 3, 1 to 2, 1 to 2, 2 to 0).forEach { (q, i) -> tap(rv.option(q, i)) }
        tap(submit)
        // The loop waits until the server returns a graded result for paper 1 with code 200.
        waitUntil { api().getPaperCheck(1).blockingFirst().code == 200 }
        val graded = api().getPaperCheck(1).blockingFirst().data.error_list
        // From the taps, question 12 sends options 0 and 3 as 121 and 124 without the twice-tapped
        // 122, and question 13 sends 131. Question 11 does not appear in the error list.
        assertEquals(listOf(12 to listOf("121", "124"), 13 to listOf("131")), graded.map { it.id to it.answers })
    }

    @Test
    fun untickedPreChosenOptionStaysUntickedWhenBoundAgain() {
        login()
        // Seeded answer "121,122,124" makes option 0 of question 12 start ticked when the paper
        // opens.
        answer(1, listOf(11, 12, 13), listOf("111", "121,122,124", "132"))
        val (_, rv) = paper(1)
        assertTrue((rv.option(1, 0) as CompoundButton).isChecked)
        tap(rv.option(1, 0))
        // Rebinding row 1 must keep the user's untick instead of restoring the seeded answer.
        rv.adapter!!.notifyItemChanged(1)
        settle(200)
        assertFalse((rv.option(1, 0) as CompoundButton).isChecked)
    }

    @Test
    fun resultShowsWrongAnswersColouredAndRedoOpensPaper() {
        login()
        answer(1, listOf(11, 12, 13), listOf("111", "121,122,124", "132"))
        val act = result(1)
        val rv = act.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { rv.count() == 1 }
        val ops = rv.row(0).findViewById<RecyclerView>(R.id.rv_ops)
        val colours = (0..3).map { ops.row(it).findViewById<TextView>(R.id.tv_paper_show_ops_title).currentTextColor }
        // Option 2 has one colour and the other three options share another; option 2 is also the
        // checked radio below.
        assertEquals(listOf("#D46C5E", "#D46C5E", "#5BB38D", "#D46C5E").map { Color.parseColor(it) }, colours)
        assertTrue((ops.row(2).findViewById<CompoundButton>(R.id.rb_paper_show_select)).isChecked)
        tap(act.findViewById(R.id.tv_submit))
        // The redo button finishes the result screen and starts the same paper again.
        waitUntil { act.isFinishing }
        nextStarted()!!.let { assertEquals(listOf(PaperDetailsActivity::class.java.name, 1), listOf(it.component?.className, it.getIntExtra("paper_id", 0))) }
    }

    @Test
    fun resultWithNoneWrongShowsNoTitleAndHidesRedo() {
        login()
        answer(2, listOf(21, 22), listOf("211,212,214", "221"))
        val act = result(2)
        // With nothing answered wrong, the no-title image is shown and the redo button is hidden.
        waitUntil { act.findViewById<View>(R.id.img_no_title).visibility == View.VISIBLE }
        assertEquals(View.GONE, act.findViewById<View>(R.id.tv_submit).visibility)
    }
}
