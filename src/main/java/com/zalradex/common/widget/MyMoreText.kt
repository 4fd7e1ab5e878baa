package com.zalradex.common.widget

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Cuts a text to a number of lines and adds a control that shows all of it (展开) and folds it
 * again (收起).
 */
class MyMoreText private constructor() {

    companion object {
        private val myMoreText by lazy { MyMoreText() }
        fun getInstance() = myMoreText
    }

    /**
     * Shows text in textView; once laid out, a text longer than maxLine lines is cut at the end of
     * line maxLine and followed by 展开.
     */
    fun getLastIndexForLimit(textView: TextView, maxLine: Int, text: String) {
        textView.text = text
        textView.post {
            val layout = textView.layout ?: return@post
            if (layout.lineCount <= maxLine) return@post
            val more = "...展开"
            val end = (layout.getLineEnd(maxLine - 1) - more.length).coerceAtLeast(0)
            val folded = text.substring(0, end) + "..."
            // Each control swaps in the other state, so the text can be opened and folded again.
            lateinit var fold: () -> Unit
            val unfold = { show(textView, "$text ", "收起", fold) }
            fold = { show(textView, folded, "展开", unfold) }
            fold()
        }
    }

    private fun show(textView: TextView, text: String, control: String, onClick: () -> Unit) {
        val span = SpannableString(text + control)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }
        }, text.length, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = span
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
