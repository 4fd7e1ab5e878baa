/*
 * Implements MineModel by forwarding each call unchanged to a MineApi built from RetrofitHelper's
 * instance. No mapping, caching or threading is added here, so the presenter receives the
 * Observable exactly as Retrofit returns it.
 */
package com.zalradex.mine.mvp.model

import com.zalradex.mine.api.MineApi
import com.talratra.axe.enity.Browse
import com.talratra.axe.enity.FileData
import com.talratra.axe.enity.HttpResult
import com.talratra.axe.http.helper.RetrofitHelper
import com.talratra.axe.mvp.BaseModel
import com.zalradex.mine.enity.UserInfo
import io.reactivex.Observable
import okhttp3.MultipartBody

/**
 * Each method calls create(MineApi::class.java) again instead of keeping a service in a field, so
 * this class holds no state of its own.
 */
class MineModelImpl : BaseModel(), MineModel {
    override fun getSaveInfo(nickName: String, fileId: Int?, sex: Int): Observable<HttpResult<Any>> {
        return RetrofitHelper.getInstance().create(MineApi::class.java).getSaveInfo(nickName, fileId, sex)
    }

    override fun getUploadImage(file: MultipartBody.Part): Observable<HttpResult<FileData>> {
        return RetrofitHelper.getInstance().create(MineApi::class.java).getUploadImage(file)
    }

    override fun getCancel(): Observable<HttpResult<Any>> {
        return RetrofitHelper.getInstance().create(MineApi::class.java).getCancel()
    }

    override fun getMessage(): Observable<HttpResult<List<Browse>>> {
        return RetrofitHelper.getInstance().create(MineApi::class.java).getMessage()
    }

    override fun getUserInfo(): Observable<HttpResult<UserInfo>> {
        return RetrofitHelper.getInstance().create(MineApi::class.java).getUserInfo()
    }
}
