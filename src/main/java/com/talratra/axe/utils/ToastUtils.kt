package com.talratra.axe.utils

import android.widget.Toast

object ToastUtils {
    /** Shows [msg] in a short Toast. */
    fun warning(msg: String) {
        Toast.makeText(Preference.context(), msg, Toast.LENGTH_SHORT).show()
    }
}
