/*
 * Retrofit endpoints for the start-up screen. Both are POSTs with no body, and both paths resolve
 * against the base URL. Both answer ConfigData.
 */
package cn.zalradex.ruihua.api

import cn.zalradex.ruihua.enity.ConfigData
import com.talratra.axe.enity.HttpResult
import io.reactivex.Observable
import retrofit2.http.POST

interface SplashApi {

    /**
     * 配置
     */
    @POST("system/config")
    fun getConfig(): Observable<HttpResult<ConfigData>>

    /**
     * 启动页
     */
    @POST("system/start_page")
    fun getStart(): Observable<HttpResult<ConfigData>>
}
