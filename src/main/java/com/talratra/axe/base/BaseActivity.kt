package com.talratra.axe.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talratra.axe.utils.AppManager
import com.talratra.axe.widget.MultipleStatusView

/**
 * setContentView(attachLayoutRes()), then initData(), initView(), start(). Registered with
 * AppManager while alive.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** The status view (loading, empty, error, content) a screen assigns when it has one. */
    protected var mLayoutStatusView: MultipleStatusView? = null

    abstract fun attachLayoutRes(): Int

    abstract fun initData()

    abstract fun initView()

    abstract fun start()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
        setContentView(attachLayoutRes())
        initData()
        initView()
        start()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppManager.getInstance().removeActivity(this)
    }
}
