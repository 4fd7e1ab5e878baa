package com.talratra.axe.mvp

/**
 * mModel comes from createModel() on attach; detaching drops the view and ends the model's
 * requests.
 */
abstract class BasePresenter<M : IModel, V : IView> : IPresenter<V> {
    protected var mModel: M? = null
    protected var mView: V? = null

    protected abstract fun createModel(): M?

    override fun attachView(mView: V) {
        this.mView = mView
        mModel = createModel()
    }

    override fun detachView() {
        mModel?.onDetach()
        mModel = null
        mView = null
    }
}
