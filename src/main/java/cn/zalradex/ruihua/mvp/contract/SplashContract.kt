/*
 * Pairs the start-up screen with its presenter. Each Presenter request, on success, ends in one
 * View callback: getConfig in showConfig, getStart in showContent and getFocusOnList in
 * showFocusOn.
 */
package cn.zalradex.ruihua.mvp.contract

import cn.zalradex.ruihua.enity.ConfigData
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface SplashContract {
    interface View : IView {
        ///启动页
        fun showContent(configData: ConfigData)

        ///配置
        fun showConfig(configData: ConfigData)

        ///关注的科室
        fun showFocusOn(focusOnData: List<FocusOnData>)
    }

    interface Presenter : IPresenter<View> {
        fun getConfig()
        fun getStart()
        fun getFocusOnList()
    }
}
