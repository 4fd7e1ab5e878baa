package com.talratra.axe.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CommonUtil {

    private val token by Preference("token", "")

    /** True while no user is logged in (no stored token). */
    fun isNoLogin(): Boolean = token.isEmpty()

    /** True when a user is logged in; otherwise opens the log-in screen and answers false. */
    fun isNoAuthLogin(): Boolean {
        if (isNoLogin()) {
            ARouterUtils.startActivity("/login/main")
            return false
        }
        return true
    }

    /** A server timestamp (seconds, or milliseconds when 13 digits) as "yyyy-MM-dd". */
    fun getTimeStampToStr(time: Long): String {
        val millis = if (time > 99_999_999_999L) time else time * 1000
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(millis))
    }

    /** The same for a timestamp sent as text; text that is not a number is returned as it is. */
    fun getTimeStampToStr(time: String): String =
        time.trim().toLongOrNull()?.let { getTimeStampToStr(it) } ?: time
}
