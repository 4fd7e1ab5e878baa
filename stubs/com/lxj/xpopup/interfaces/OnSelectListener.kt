// Stand-in for XPopup (not served by any registry): only the members this app calls.
package com.lxj.xpopup.interfaces

/** Receives the chosen row of a list popup. */
interface OnSelectListener {
    fun onSelect(position: Int, text: String?)
}
