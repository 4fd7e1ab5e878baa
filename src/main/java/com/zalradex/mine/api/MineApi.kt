/*
 * Declares the Retrofit calls behind the Mine screens, each a POST returning an RxJava Observable
 * of HttpResult. save_info sends form-encoded fields, upload sends a single multipart part, and
 * the remaining three take no parameters.
 */
package com.zalradex.mine.api

import com.talratra.axe.enity.Browse
import com.talratra.axe.enity.FileData
import com.talratra.axe.enity.HttpResult
import com.zalradex.mine.enity.UserInfo
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * MineModelImpl builds an implementation of this interface from RetrofitHelper's instance for
 * every request.
 */
interface MineApi {

    /**
     * 保存个人信息; a null file_id is left out, keeping the avatar
     */
    @FormUrlEncoded
    @POST("user/save_info")
    fun getSaveInfo(
        @Field("user_nickname") nickName: String,
        @Field("file_id") fileId: Int?,
        @Field("sex") sex: Int
    ): Observable<HttpResult<Any>>

    /**
     * 上传头像
     */
    @Multipart
    @POST("user/upload")
    fun getUploadImage(@Part file: MultipartBody.Part): Observable<HttpResult<FileData>>

    /**
     * 注销账号
     */
    @POST("user/cancel")
    fun getCancel(): Observable<HttpResult<Any>>

    /**
     * 消息列表
     */
    @POST("user/message_list")
    fun getMessage(): Observable<HttpResult<List<Browse>>>

    /**
     * 用户信息
     */
    @POST("user/info")
    fun getUserInfo(): Observable<HttpResult<UserInfo>>
}
