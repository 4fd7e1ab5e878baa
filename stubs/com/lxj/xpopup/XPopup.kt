// Stand-in for XPopup (not served by any registry): only the members this app calls.
package com.lxj.xpopup

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.lxj.xpopup.interfaces.OnSelectListener

object XPopup {

    /** Builds popups shown as AlertDialogs in [context]. */
    class Builder(private val context: Context) {

        private var autoOpenSoftInput = false

        /** Whether an input popup opens the soft keyboard when shown. */
        fun autoOpenSoftInput(open: Boolean): Builder {
            autoOpenSoftInput = open
            return this
        }

        /** A progress spinner with [title] beside it (none when empty). */
        fun asLoading(title: CharSequence?): BasePopupView = BasePopupView {
            val density = context.resources.displayMetrics.density
            val padding = (20 * density).toInt()
            val content = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding, padding, padding)
                addView(ProgressBar(context))
                if (!title.isNullOrEmpty()) {
                    addView(TextView(context).apply {
                        text = title
                        setPadding(padding, 0, 0, 0)
                    })
                }
            }
            AlertDialog.Builder(context).setView(content).create()
        }

        /** An editable field prefilled with [content], hinted by [hint]; OK sends its text to [listener]. */
        fun asInputConfirm(
            title: CharSequence?,
            content: CharSequence?,
            hint: CharSequence?,
            listener: OnInputConfirmListener?
        ): BasePopupView = BasePopupView {
            val input = EditText(context).apply {
                setText(content)
                this.hint = hint
                setSingleLine()
            }
            val dialog = AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onConfirm(input.text.toString()) }
                .create()
            if (autoOpenSoftInput) {
                input.requestFocus()
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
            dialog
        }

        /**
         * A list of [data] with [checkedPosition] marked; a tap sends the row's position and text to
         * [listener] and closes the popup. [iconIds] are not shown.
         */
        fun asCenterList(
            title: CharSequence?,
            data: Array<String>,
            iconIds: IntArray?,
            checkedPosition: Int,
            listener: OnSelectListener?
        ): BasePopupView = BasePopupView {
            AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(data, checkedPosition) { dialog, which ->
                    listener?.onSelect(which, data[which])
                    dialog.dismiss()
                }
                .create()
        }
    }
}
