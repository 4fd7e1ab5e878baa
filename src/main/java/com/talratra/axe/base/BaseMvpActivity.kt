package com.talratra.axe.base

import android.app.ProgressDialog
import android.util.Log
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView
import com.talratra.axe.utils.ToastUtils

/**
 * mPresenter comes from createPresenter() and is attached in initView() (subclasses call
 * super.initView() first); it is detached on destroy. A failure is shown as a toast; a server
 * message other than success goes to showDefaultMsg, which screens override to show it.
 */
abstract class BaseMvpActivity<V : IView, P : IPresenter<V>> : BaseActivity(), IView {

    protected var mPresenter: P? = null

    @Suppress("DEPRECATION")
    private var loadingDialog: ProgressDialog? = null

    protected abstract fun createPresenter(): P

    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        mPresenter = createPresenter()
        mPresenter?.attachView(this as V)
    }

    override fun onDestroy() {
        hideLoading()
        mPresenter?.detachView()
        mPresenter = null
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun showLoading() {
        if (isFinishing) return
        val dialog = loadingDialog ?: ProgressDialog(this).also {
            it.setCancelable(false)
            loadingDialog = it
        }
        dialog.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showError(errorMsg: String) {
        ToastUtils.warning(errorMsg)
    }

    /** A server answer other than success; screens that show it override this. */
    override fun showDefaultMsg(msg: String) {
        Log.i(javaClass.simpleName, msg)
    }
}
