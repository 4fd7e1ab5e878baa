/*
 * A dialog for typing a comment. onViewCreated fills in the hint, focuses the field and wires the
 * send button. onStart then pins the window to the bottom at full width with the keyboard shown.
 * The text goes to the callback exactly as typed, and then the dialog dismisses itself.
 */
package com.talratra.axe.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.zalradex.ruihua.R

/**
 * Bottom comment input: the typed text goes to [onSend] and the dialog closes. Shown with show(fragmentManager, tag).
 */
class CommentDialog(
    private val hint: String = "",
    private val onSend: (String) -> Unit = {}
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_comment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val etComment = view.findViewById<EditText>(R.id.et_comment)!!
        etComment.hint = hint
        // Focus here, together with the visible soft input mode set in onStart, brings the
        // keyboard up as soon as the dialog opens.
        etComment.requestFocus()
        view.findViewById<TextView>(R.id.tv_send)!!.setOnClickListener {
            // Nothing checks the text, so an empty comment also reaches onSend.
            onSend(etComment.text.toString())
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }
}
