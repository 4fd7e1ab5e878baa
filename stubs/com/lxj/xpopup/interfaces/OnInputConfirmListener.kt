// Stand-in for XPopup (not served by any registry): only the members this app calls.
package com.lxj.xpopup.interfaces

/** Receives the text entered in an input-confirm popup when it is confirmed. */
interface OnInputConfirmListener {
    fun onConfirm(text: String?)
}
