/*
 * Web page with a back button. The title and url come from extras, falling back to a fixed title
 * and the server's system/privacy path.
 */
package cn.zalradex.ruihua.ui

import cn.zalradex.ruihua.R
import com.gyf.immersionbar.ImmersionBar
import com.talratra.axe.base.BaseActivity
import com.talratra.axe.http.helper.RetrofitHelper
import com.talratra.axe.utils.setSingleClick
import kotlinx.android.synthetic.main.activity_sp_web.*

/**
 * Web page of route /mine/ui/web (extras url and title); without a url it shows the privacy page.
 */
class SpWebActivity : BaseActivity() {

    override fun attachLayoutRes(): Int {
        return R.layout.activity_sp_web
    }

    override fun initData() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true, 0.2f).init()
        imgBack.setSingleClick { finish() }
        tvTitle.text = intent.getStringExtra("title") ?: "隐私政策"
        webView.settings.javaScriptEnabled = true
        // The default is read from the built Retrofit, whose base always ends with a slash. So a
        // base of host/api gives host/api/system/privacy.
        webView.loadUrl(intent.getStringExtra("url") ?: RetrofitHelper.getInstance().baseUrl().toString() + "system/privacy")
    }

    override fun initView() {
    }

    override fun start() {
    }
}
