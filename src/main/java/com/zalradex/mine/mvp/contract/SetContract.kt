/*
 * Pairs the profile screen's two requests with a view callback for each result. One request saves
 * the nickname, sex and an optional file id. The other uploads an avatar part.
 */
package com.zalradex.mine.mvp.contract

import com.talratra.axe.enity.FileData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView
import okhttp3.MultipartBody

interface SetContract {
    interface View : IView {
        ///保存成功
        fun showContent()

        ///头像上传成功
        fun showFile(fileData: FileData)
    }

    interface Presenter : IPresenter<View> {
        fun getSaveInfo(nickName: String, fileId: Int?, sex: Int)
        fun getUploadImage(file: MultipartBody.Part)
    }
}
