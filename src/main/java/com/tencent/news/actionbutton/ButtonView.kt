/*
 * The view side of a button. During bind the presenter calls setButtonAttachListener and then
 * bindPresenter. It uses getView as its root for click handlers and hands show and hide calls on
 * to this view.
 */
package com.tencent.news.actionbutton

import android.view.View
import com.tencent.news.config.ActionButtonStyle

interface ButtonView<Data : ButtonData> {
    fun setButtonAlpha(alpha: Float)
    fun setButtonPadding(left: Int, top: Int, right: Int, bottom: Int)
    fun setButtonAttachListener(listener: ButtonAttachListener?)
    fun getView(): View
    var buttonConfig: ActionButtonStyle?
    val presenter: ButtonPresenter<Data>?
    fun bindPresenter(presenter: ButtonPresenter<Data>)
    fun show()
    fun hide()
}

/**
 * Property form of getView(), as the layout and binder code reads it.
 */
val <Data : ButtonData> ButtonView<Data>.view: View
    get() = getView()
