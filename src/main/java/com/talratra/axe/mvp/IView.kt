package com.talratra.axe.mvp

/**
 * What a presenter may tell its screen besides the screen's own results.
 */
interface IView {
    fun showLoading()
    fun hideLoading()
    fun showError(errorMsg: String)
    fun showDefaultMsg(msg: String)
}
