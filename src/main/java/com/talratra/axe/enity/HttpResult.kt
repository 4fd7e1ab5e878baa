package com.talratra.axe.enity

/**
 * Envelope of every API response; code 200 means success.
 */
data class HttpResult<T>(
    val code: Int,
    val msg: String,
    val data: T
)
