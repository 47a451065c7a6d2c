/*
 * Base for detail presenters that build their view lazily on the first setData and pass both data
 * and state-change messages on to it. Each instance registers itself when constructed, so a
 * dispatch keyed by its runtime class reaches refresh.
 */
package com.tencent.news.newsdetail.view

abstract class BaseDetailPresenter<V : DetailItemView> : StateChangeListener, DetailPresenter<V> {
    init {
        // The key is the runtime class, so a newer instance of the same subclass replaces this
        // one.
        DetailHeaderStateObservable.instance.register(this)
    }

    var model: DetailModel? = null
    var view: V? = null

    final override fun onReceiveStateChangedMsg(model: DetailModel, payload: Any?) {
        refresh(model, payload)
    }

    final override fun refresh(model: DetailModel, payload: Any?) {
        // Before the first setData the view is null, so refreshes are dropped.
        view?.refresh(model, payload)
    }

    override fun retrieveView(): DetailItemView? {
        return view
    }

    final override fun setData(model: DetailModel) {
        this.model = model
        if (view == null) {
            view = createView()
        }
        this.view?.setData(model)
    }

    override fun shouldShown(model: DetailModel): Boolean {
        return super.shouldShown(model)
    }

    abstract fun createView(): V
}
