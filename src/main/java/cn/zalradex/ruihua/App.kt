package cn.zalradex.ruihua

import android.app.Application
import com.talratra.axe.http.helper.RetrofitHelper
import com.talratra.axe.utils.Preference

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Preference.init(this)
        // A test or a run may point the app at another server with -Dapi.base.url.
        RetrofitHelper.baseUrl = System.getProperty("api.base.url") ?: getString(R.string.api_base_url)
    }
}
