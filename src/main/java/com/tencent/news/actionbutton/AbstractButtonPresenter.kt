/*
 * Holds one button's data, view and listener, and sends the view's clicks and long clicks to the
 * listener. Nothing works until bind runs. bind stores the view and listener, gives the view the
 * listener's attach listener, registers this presenter with the view, and then puts the click
 * handlers on the root view. setData stores the data and tells the listener about it. show and
 * hide pass through to the view and also set the attached flag.
 */
package com.tencent.news.actionbutton

import android.view.View
import com.tencent.qqlive.module.videoreport.collect.EventCollector

abstract class AbstractButtonPresenter<Data : ButtonData> : ButtonPresenter<Data> {

    private var data: Data? = null
    private var view: ButtonView<Data>? = null
    private var listener: ButtonListener<Data>? = null
    /**
     * Reflects only the last show or hide call on this presenter; it starts false.
     */
    private var attached: Boolean = false

    override val rootView: View?
        get() = view?.getView()

    override val isAttach: Boolean
        get() = attached

    /**
     * Each read builds a new handler; an override that returns null leaves the root view with no
     * click handler.
     */
    open val clickListener: View.OnClickListener?
        get() = View.OnClickListener { view ->
            dispatchClick(this@AbstractButtonPresenter, view)
        }

    open val longClickListener: View.OnLongClickListener?
        get() = View.OnLongClickListener { view ->
            dispatchLongClick(this@AbstractButtonPresenter, view)
        }

    /**
     * Data set before bind is stored, but no listener is notified of it.
     */
    override fun setData(data: Data) {
        this.data = data
        listener?.onDataChanged(data)
    }

    override fun show() {
        view?.show()
        attached = true
    }

    override fun hide() {
        view?.hide()
        attached = false
    }

    override fun bind(listener: ButtonListener<Data>, view: ButtonView<Data>) {
        // The view must be stored before attachListeners, because rootView reads it; otherwise no
        // handlers are installed.
        this.view = view
        this.listener = listener
        view.setButtonAttachListener(listener.getAttachListener())
        view.bindPresenter(this)
        attachListeners()
    }

    private fun attachListeners() {
        rootView?.setOnClickListener(clickListener)
        rootView?.setOnLongClickListener(longClickListener)
    }

    override fun getListener(): ButtonListener<Data>? {
        return listener
    }
    companion object {
        private fun dispatchClick(presenter: AbstractButtonPresenter<*>, v: View) {
            // The listener's onClick runs between the collector's before and after click reports.
            EventCollector.getInstance().onViewClickedBefore(v)
            presenter.listener?.onClick(v)
            EventCollector.getInstance().onViewClicked(v)
        }

        // 长按事件总是被消费
        private fun dispatchLongClick(presenter: AbstractButtonPresenter<*>, v: View): Boolean {
            // Returns true even when no listener is bound.
            presenter.listener?.onLongClick(v)
            return true
        }
    }
}
