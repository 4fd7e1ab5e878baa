/*
 * Account cancellation screen. The button opens a confirmation dialog, and only that dialog's
 * positive button calls SecurityPresenter.getCancel. showCancel then clears local state, opens the
 * login route and closes every activity.
 */
package com.zalradex.mine.ui.activity

import android.app.AlertDialog
import com.gyf.immersionbar.ImmersionBar
import com.zalradex.mine.R
import com.zalradex.mine.mvp.contract.SecurityContract
import com.zalradex.mine.mvp.presenter.SecurityPresenter
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.base.onData
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.AppManager
import com.talratra.axe.utils.Preference
import com.talratra.axe.utils.ToastUtils
import com.talratra.axe.utils.setSingleClick
import kotlinx.android.synthetic.main.activity_security.*

/**
 * 注销账号: after confirmation the server cancels the account, then the app clears it as on log-out.
 */
class SecurityActivity : BaseMvpActivity<SecurityContract.View, SecurityContract.Presenter>(), SecurityContract.View {

    override fun createPresenter(): SecurityContract.Presenter {
        return SecurityPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_security
    }

    override fun initData() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true, 0.2f).init()
        tvTitle.text = "注销账号"
        imgBack.setSingleClick { finish() }
        btnCancellation.setSingleClick {
            // Nothing is sent until 确定 is pressed. 取消 has a null listener, so it only dismisses
            // the dialog.
            AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("注销后账号将无法恢复，确定要注销吗")
                .setPositiveButton("确定") { _, _ -> mPresenter?.getCancel() }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    override fun showCancel() {
        // The order matters. The cached data and stored preferences are cleared before the login
        // route is started, and finishAllActivity runs last, after the route and the toast have
        // been issued.
        onData.clear()
        Preference.clearPreference()
        ARouterUtils.startActivity("/login/main")
        ToastUtils.warning("注销成功")
        AppManager.getInstance().finishAllActivity()
    }

    override fun start() {
    }
}
