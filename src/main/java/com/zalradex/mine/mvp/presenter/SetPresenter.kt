/*
 * Backs the profile screen with two independent requests through MineModelImpl. Saving the
 * nickname, optional file id and sex ends in showContent. Uploading an avatar part passes the
 * returned FileData to showFile. Neither call waits for the other.
 */
package com.zalradex.mine.mvp.presenter

import com.zalradex.mine.mvp.contract.SetContract
import com.zalradex.mine.mvp.model.MineModel
import com.zalradex.mine.mvp.model.MineModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter
import okhttp3.MultipartBody

class SetPresenter : BasePresenter<MineModel, SetContract.View>(), SetContract.Presenter {
    override fun createModel(): MineModel? {
        return MineModelImpl()
    }

    override fun getSaveInfo(nickName: String, fileId: Int?, sex: Int) {
        mModel?.getSaveInfo(nickName, fileId, sex)?.ss(mModel, mView, false) {
            mView?.showContent()
        }
    }

    override fun getUploadImage(file: MultipartBody.Part) {
        mModel?.getUploadImage(file)?.ss(mModel, mView, false) {
            mView?.showFile(it.data)
        }
    }
}
