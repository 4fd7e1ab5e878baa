/*
 * Fetches the start-up data through SplashModel and hands each successful result's data to the
 * attached view. The requests run without a loading dialog, and the model keeps their
 * subscriptions so that detaching ends them.
 */
package cn.zalradex.ruihua.mvp.presenter

import cn.zalradex.ruihua.mvp.contract.SplashContract
import cn.zalradex.ruihua.mvp.model.SplashModel
import cn.zalradex.ruihua.mvp.model.SplashModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class SplashPresenter : BasePresenter<SplashModel, SplashContract.View>(), SplashContract.Presenter {
    /**
     * Called on every attachView, so each attach gets a new model.
     */
    override fun createModel(): SplashModel? {
        return SplashModelImpl()
    }

    override fun getConfig() {
        mModel?.getConfig()?.ss(mModel, mView, false) {
            mView?.showConfig(it.data)
        }
    }

    override fun getStart() {
        mModel?.getStart()?.ss(mModel, mView, false) {
            mView?.showContent(it.data)
        }
    }

    override fun getFocusOnList() {
        mModel?.getFocusOnList()?.ss(mModel, mView, false) {
            mView?.showFocusOn(it.data)
        }
    }
}
