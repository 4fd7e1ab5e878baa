package com.talratra.axe.base

import android.app.ProgressDialog
import android.util.Log
import android.view.View
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView
import com.talratra.axe.utils.ToastUtils

/**
 * mPresenter comes from createPresenter() and is attached in initView(view) (subclasses call
 * super.initView(view) first); it is detached when the view is destroyed, so no answer reaches a
 * view that is gone. Failures and messages as in BaseMvpActivity.
 */
abstract class BaseMvpFragment<V : IView, P : IPresenter<V>> : BaseFragment(), IView {

    protected var mPresenter: P? = null

    @Suppress("DEPRECATION")
    private var loadingDialog: ProgressDialog? = null

    protected abstract fun createPresenter(): P

    @Suppress("UNCHECKED_CAST")
    override fun initView(view: View) {
        mPresenter = createPresenter()
        mPresenter?.attachView(this as V)
    }

    override fun onDestroyView() {
        hideLoading()
        loadingDialog = null
        mPresenter?.detachView()
        mPresenter = null
        super.onDestroyView()
    }

    @Suppress("DEPRECATION")
    override fun showLoading() {
        val activity = activity ?: return
        val dialog = loadingDialog ?: ProgressDialog(activity).also {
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
