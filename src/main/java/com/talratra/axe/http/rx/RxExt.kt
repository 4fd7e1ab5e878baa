package com.talratra.axe.http.rx

import android.util.Log
import com.talratra.axe.enity.HttpResult
import com.talratra.axe.mvp.IModel
import com.talratra.axe.mvp.IView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** The code of a successful answer. */
private const val SUCCESS_CODE = 200

/**
 * Runs the request on an io thread and answers on the main thread: code 200 hands the whole
 * result to [onSuccess], any other code goes to view.showDefaultMsg(msg), a failure (network,
 * parse, or an exception thrown by [onSuccess]) to view.showError(message). The subscription is
 * kept by [model] so that detaching ends it; [isDialog] shows the view's loading state meanwhile.
 */
fun <T> Observable<HttpResult<T>>.ss(
    model: IModel?,
    view: IView?,
    isDialog: Boolean = true,
    onSuccess: (HttpResult<T>) -> Unit
) {
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<HttpResult<T>> {
            private var disposable: Disposable? = null

            override fun onSubscribe(d: Disposable) {
                disposable = d
                model?.addDisposable(d)
                if (isDialog) view?.showLoading()
            }

            override fun onNext(t: HttpResult<T>) {
                try {
                    if (t.code == SUCCESS_CODE) {
                        onSuccess(t)
                    } else {
                        view?.showDefaultMsg(t.msg.orEmpty())
                    }
                } catch (e: Exception) {
                    disposable?.dispose()
                    onError(e)
                }
            }

            override fun onError(e: Throwable) {
                Log.w("ss", "request failed", e)
                if (isDialog) view?.hideLoading()
                view?.showError(e.message ?: e.toString())
            }

            override fun onComplete() {
                if (isDialog) view?.hideLoading()
            }
        })
}
