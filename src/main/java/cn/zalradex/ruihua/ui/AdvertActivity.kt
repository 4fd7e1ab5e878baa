/*
 * The skip tap and the three-second timer both run one Runnable, toMain, which is posted on a
 * Handler of the thread that builds the activity. The picture comes from the startPage extra.
 */
package cn.zalradex.ruihua.ui

import android.os.Handler
import cn.zalradex.ruihua.R
import com.talratra.axe.base.BaseActivity
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.setSingleClick
import kotlinx.android.synthetic.main.activity_advert.*

/**
 * 广告页: shows the start page image, then the main screen on 跳过 or after three seconds.
 */
class AdvertActivity : BaseActivity() {

    private val handler = Handler()
    private val toMain = Runnable {
        ARouterUtils.startActivity("/main/ui/main")
        finish()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_advert
    }

    override fun initData() {
        GlideUtils.loadImage(this, intent.getStringExtra("startPage"), imgAdvert)
        handler.postDelayed(toMain, 3000)
    }

    override fun initView() {
        tvSkip.setSingleClick { toMain.run() }
    }

    override fun start() {
    }

    override fun onDestroy() {
        // Drops the pending timer so that toMain does not open the main screen after this page is
        // gone, for example after skip or back.
        handler.removeCallbacks(toMain)
        super.onDestroy()
    }
}
