/*
 * Shows the 账号与安全 screen, where two permission rows each open the system app-details settings page
 * for this package, so the user can change granted permissions there. initData sets up the status
 * bar, the title and the back button, and initView wires up the two rows. Every click goes through
 * the same shared 500 ms lastTime debounce as the other screens, so taps close together on
 * different rows are ignored.
 */
package com.zalradex.mine.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.gyf.immersionbar.ImmersionBar
import com.zalradex.mine.R
import com.talratra.axe.base.BaseActivity
import com.talratra.axe.utils.lastTime
import kotlinx.android.synthetic.main.activity_set_permission.*

class SetPermissionActivity : BaseActivity() {
    override fun attachLayoutRes(): Int {
        return R.layout.activity_set_permission
    }

    override fun initData() {
        ImmersionBar.with(this).apply {
            titleBar(toolbar)
            statusBarDarkFont(true, 0.2f)
        }.init()
        tvTitle.text = "账号与安全"



        findViewById<ImageView>(R.id.imgBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val time = System.currentTimeMillis()
                // lastTime is written even when the tap is ignored, so each rapid tap pushes the
                // 500 ms window further out.
                if (time - lastTime > 500) {
                    finish()
                }
                lastTime = time
            }
        })
    }

    override fun initView() {
        ly_per_read.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val time = System.currentTimeMillis()
                if (time - lastTime > 500) {
                    val localIntent = Intent()
                    // APPLICATION_DETAILS_SETTINGS with a package: URI built from packageName
                    // opens this app's own details page. The camera row below builds the identical
                    // intent.
                    localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    localIntent.data = Uri.parse("package:" + packageName)
                    startActivity(localIntent)
                }
                lastTime = time
            }
        })
        ly_per_camera.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val time = System.currentTimeMillis()
                if (time - lastTime > 500) {
                    val localIntent = Intent()
                    localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    localIntent.data = Uri.parse("package:" + packageName)
                    startActivity(localIntent)
                }
                lastTime = time
            }
        })
    }

    override fun start() {

    }
}
