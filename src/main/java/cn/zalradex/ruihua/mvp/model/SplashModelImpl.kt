/*
 * Implements SplashModel by building a Retrofit service from the shared RetrofitHelper for each
 * call. The config and start page come from SplashApi, and the followed list comes from HomeApi.
 */
package cn.zalradex.ruihua.mvp.model

import cn.zalradex.ruihua.api.SplashApi
import cn.zalradex.ruihua.enity.ConfigData
import com.zalradex.home.api.HomeApi
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.enity.HttpResult
import com.talratra.axe.http.helper.RetrofitHelper
import com.talratra.axe.mvp.BaseModel
import io.reactivex.Observable

class SplashModelImpl : BaseModel(), SplashModel {
    override fun getConfig(): Observable<HttpResult<ConfigData>> {
        // getInstance throws while RetrofitHelper.baseUrl is empty, so this needs App.onCreate to
        // have run first.
        return RetrofitHelper.getInstance().create(SplashApi::class.java).getConfig()
    }

    override fun getStart(): Observable<HttpResult<ConfigData>> {
        return RetrofitHelper.getInstance().create(SplashApi::class.java).getStart()
    }

    override fun getFocusOnList(): Observable<HttpResult<List<FocusOnData>>> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getFocusOnList()
    }
}
