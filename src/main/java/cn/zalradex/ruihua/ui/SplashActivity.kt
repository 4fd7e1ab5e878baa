/*
 * Runs the launch screen: on first start (flag "FirstStart" in "YDR_SHARE_APP_TAG", default true)
 * it shows a privacy dialog and asks the presenter for start data only after agreement, while
 * later starts ask at once. showContent then opens the main route or AdvertActivity after 500 ms
 * and closes this screen. Config is requested every start and saved by showConfig; the focus-on
 * list is requested only when not logged in, and showFocusOn fills onData from it.
 */
package cn.zalradex.ruihua.ui

import android.graphics.Color
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.zalradex.ruihua.R
import cn.zalradex.ruihua.enity.ConfigData
import cn.zalradex.ruihua.mvp.contract.SplashContract
import cn.zalradex.ruihua.mvp.presenter.SplashPresenter
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.base.onData
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.Preference
import org.jetbrains.anko.startActivity

/**
 * 启动页面
 */
class SplashActivity : BaseMvpActivity<SplashContract.View, SplashContract.Presenter>(), SplashContract.View {


    override fun attachLayoutRes(): Int {
        return R.layout.activity_splash
    }

    override fun start() {
    }

    override fun initData() {
    }

    override fun createPresenter(): SplashContract.Presenter {
        return SplashPresenter()
    }

    /**
     * Set only by showConfig; stored through the Preference delegate under "site_slide_user".
     */
    private var siteSlideUser by Preference("site_slide_user", "")

    override fun initView() {
        super.initView()
        if (CommonUtil.isNoLogin()) {
            mPresenter?.getFocusOnList()
        }
        mPresenter?.getConfig()

        val sharedPreferences = getSharedPreferences("YDR_SHARE_APP_TAG", MODE_PRIVATE)
        // The flag is cleared only on agreement, so refusing or pressing back shows the dialog
        // again next launch.
        if (sharedPreferences.getBoolean("FirstStart", true)) {
            //第一次启动
            //1,显示协议
            val create = AlertDialog.Builder(this).create()
            // With outside touches ignored, only the two buttons or the back key close the dialog.
            create.show()
            create.setCanceledOnTouchOutside(false)
            // The back key cancels the dialog; that closes the splash as refusing does.
            create.setOnCancelListener { finish() }
            val window = create.window
            window?.setContentView(R.layout.item_pop_privacy)
            val tvAgreed = window?.findViewById<TextView>(R.id.tvAgreed) as TextView
            val tvContent: TextView = window.findViewById(R.id.tvContent)
            val tvRefused: TextView = window.findViewById(R.id.tvRefused)
            // The colored span covers characters 36 to 41, so the tvContent text needs at least 42
            // characters or setSpan throws.
            val sp = SpannableStringBuilder(tvContent.text.toString())
//这里设置部分文字颜色 36-42为需要设置颜色的文字的起始点
            sp.setSpan(ForegroundColorSpan(Color.rgb(104, 167, 252)), 36, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvContent.text = sp
            // The whole text opens SpWebActivity, not only the colored part.
            tvContent.setOnClickListener { v: View? ->
                startActivity<SpWebActivity>()
            }
            tvAgreed.setOnClickListener {
                create.dismiss()
                // getStart waits until agreement, so on first start nothing navigates away while
                // the dialog is open.
                sharedPreferences.edit().putBoolean("FirstStart", false).apply()
                //2.获取广告
                mPresenter?.getStart()
            }
            tvRefused.setOnClickListener {
                create.dismiss()
                finish()
            }
        } else {
            //2.获取广告
            mPresenter?.getStart()

        }
    }

    /**
     * An empty start_page goes to "/main/ui/main"; any other value is passed to AdvertActivity as
     * the "startPage" extra.
     */
    override fun showContent(configData: ConfigData) {
        if (configData.start_page.isEmpty()) {
            Handler().postDelayed({
                this@SplashActivity.runOnUiThread {
                    ARouterUtils.startActivity("/main/ui/main")

                    finish()
                }
            }, 500)
        } else {
            Handler().postDelayed({
                this@SplashActivity.runOnUiThread {
                    startActivity<AdvertActivity>("startPage" to configData.start_page)
                    overridePendingTransition(R.anim.fade_in, 0)
                    finish()
                }
            }, 500)
        }
    }

    override fun showConfig(configData: ConfigData) {
        siteSlideUser = configData.site_slide_user
    }

    override fun showFocusOn(focusOnData: List<FocusOnData>) {
        focusOnData.forEach {
            onData[it.id] = it.name
        }
    }
}
