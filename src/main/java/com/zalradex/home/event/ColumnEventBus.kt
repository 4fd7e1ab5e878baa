/*
 * Carries one read-only integer message, assigned once during construction.
 */
package com.zalradex.home.event

class ColumnEventBus(msg: Int) {
    val msg: Int

    init {
        this.msg = msg
    }
}
