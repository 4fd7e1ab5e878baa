/*
 * Declares the Mine requests as Observables of HttpResult, one per MineApi endpoint with the same
 * parameters. The presenters hold this type as their model and reach Retrofit only through
 * MineModelImpl.
 */
package com.zalradex.mine.mvp.model

import com.talratra.axe.enity.Browse
import com.talratra.axe.enity.FileData
import com.talratra.axe.enity.HttpResult
import com.talratra.axe.mvp.IModel
import com.zalradex.mine.enity.UserInfo
import io.reactivex.Observable
import okhttp3.MultipartBody

/**
 * Backs SetPresenter, SecurityPresenter, MessagePresenter and MinePresenter.
 */
interface MineModel : IModel {
    /**
     * fileId stays nullable all the way down to the form field of the same name.
     */
    fun getSaveInfo(nickName: String, fileId: Int?, sex: Int): Observable<HttpResult<Any>>
    fun getUploadImage(file: MultipartBody.Part): Observable<HttpResult<FileData>>
    fun getCancel(): Observable<HttpResult<Any>>
    fun getMessage(): Observable<HttpResult<List<Browse>>>
    fun getUserInfo(): Observable<HttpResult<UserInfo>>
}
