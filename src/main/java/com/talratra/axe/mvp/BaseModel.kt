package com.talratra.axe.mvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the request disposables; onDetach disposes the ones still running.
 */
abstract class BaseModel : IModel {
    private val mCompositeDisposable = CompositeDisposable()

    override fun addDisposable(disposable: Disposable?) {
        disposable?.let { mCompositeDisposable.add(it) }
    }

    override fun onDetach() {
        mCompositeDisposable.clear()
    }
}
