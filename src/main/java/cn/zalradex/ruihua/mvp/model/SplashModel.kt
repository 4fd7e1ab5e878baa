/*
 * Model of the start-up screen. Each method returns a Retrofit call that sends nothing until it is
 * subscribed, as ss does in the presenter.
 */
package cn.zalradex.ruihua.mvp.model

import cn.zalradex.ruihua.enity.ConfigData
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.enity.HttpResult
import com.talratra.axe.mvp.IModel
import io.reactivex.Observable

interface SplashModel : IModel {
    fun getConfig(): Observable<HttpResult<ConfigData>>
    fun getStart(): Observable<HttpResult<ConfigData>>
    fun getFocusOnList(): Observable<HttpResult<List<FocusOnData>>>
}
