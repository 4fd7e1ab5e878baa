package com.talratra.axe.utils

import android.view.View

/**
 * Time of the last tap, shared by every screen: a tap counts only when more than 500 ms have
 * passed since the previous one, and every tap, counted or not, updates it.
 */
var lastTime: Long = 0

/** Click listener under the same 500 ms rule as the screens' own taps (shared [lastTime]). */
fun View.setSingleClick(block: (View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastTime > 500) {
            block(it)
        }
        lastTime = now
    }
}
