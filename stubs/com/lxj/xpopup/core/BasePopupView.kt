// Stand-in for XPopup (not served by any registry): only the members this app calls.
package com.lxj.xpopup.core

import android.app.Dialog

/** A popup backed by an Android dialog, built by [createDialog] when first shown. */
open class BasePopupView(private val createDialog: () -> Dialog) {

    private var dialog: Dialog? = null

    fun show(): BasePopupView {
        val d = dialog ?: createDialog().also { dialog = it }
        d.show()
        return this
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
