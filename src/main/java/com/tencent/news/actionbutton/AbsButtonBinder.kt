/*
 * Holds the presenter, view and latest data for one button, and forwards the view's attach and
 * detach events to overridable hooks.
 */
package com.tencent.news.actionbutton

import android.view.View

abstract class AbsButtonBinder<T : ButtonData> : ButtonListener<T> {
    var presenter: ButtonPresenter<T>? = null
        private set
    var view: ButtonView<T>? = null
        private set
    var data: T? = null
        private set

    override fun onDataChanged(newData: T) {
        this.data = newData
    }

    open fun bind(presenter: ButtonPresenter<T>, view: ButtonView<T>) {
        this.presenter = presenter
        this.view = view
        // The fields are set first, so the binder already exposes them if the presenter calls back
        // during bind.
        presenter.bind(this, view)
    }

    open fun getViewRef(): ButtonView<T>? {
        return view
    }

    override fun isAttachable(): Boolean {
        return false
    }

    /**
     * Handed out by getAttachListener, so subclasses only override onAttached and onDetached.
     */
    private var attachListener = object : ButtonAttachListener {
        override fun onDetach() {
            onDetached()
        }

        override fun onAttach() {
            onAttached()
        }
    }

    override fun getAttachListener(): ButtonAttachListener {
        return attachListener
    }

    override fun onLongClick(view: View) {
        super.onLongClick(view)
    }

    open fun onAttached() {
    }

    open fun onDetached() {
    }

}
