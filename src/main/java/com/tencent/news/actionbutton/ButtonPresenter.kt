package com.tencent.news.actionbutton

import android.view.View

/**
 * Links one listener and one view to a button's data.
 */
interface ButtonPresenter<Data : ButtonData> {
    fun setData(data: Data)
    fun bind(listener: ButtonListener<Data>, view: ButtonView<Data>)
    fun show()
    fun hide()
    fun getListener(): ButtonListener<Data>?
    val rootView: View?
    val isAttach: Boolean
}

/**
 * Property form of getListener(), as the bar code reads it.
 */
val <Data : ButtonData> ButtonPresenter<Data>.listener: ButtonListener<Data>?
    get() = getListener()
