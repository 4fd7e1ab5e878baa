package com.talratra.axe.mvp

import io.reactivex.disposables.Disposable

/**
 * Keeps the model's running requests so they end with the screen.
 */
interface IModel {
    fun addDisposable(disposable: Disposable?)
    fun onDetach()
}
