/*
 * Presenter base that keeps the bound view when it implements SimpleButtonView and forwards each
 * SimpleButton setting to it. bind has to run first. Until then, or while the bound view is some
 * other ButtonView, every setter does nothing and getTextMeasureWidth returns 0.
 */
package com.tencent.news.actionbutton.simple

import android.content.Context
import com.tencent.news.actionbutton.AbstractButtonPresenter
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonListener
import com.tencent.news.actionbutton.ButtonView

/**
 * 简单按钮基类，将设置转发给绑定的按钮视图
 */
open class SimpleActionButtonBase<Data: ButtonData>(private val context: Context) : AbstractButtonPresenter<Data>(),
    SimpleButton<Data> {

    /**
     * Set only by bind. Binding a view that is not a SimpleButtonView leaves the previously stored
     * view in place rather than clearing it.
     */
    var buttonView: SimpleButtonView<Data>? = null

    fun getContext(): Context {
        return context
    }

    override fun bind(listener: ButtonListener<Data>, view: ButtonView<Data>) {
        super.bind(listener, view)
        if (view is SimpleButtonView<Data>) {
            buttonView = view
        }
    }

    override fun setText(text: String) {
        buttonView?.setText(text)
    }

    override fun applyNumFont() {
        buttonView?.applyNumFont()
    }

    override fun selected(selected: Boolean) {
        buttonView?.selected(selected)
    }

    override fun setSelectable(selectable: Boolean) {
        buttonView?.setSelectable(selectable)
    }

    override fun setForbidable(forbidable: Boolean) {
        buttonView?.setForbidable(forbidable)
    }

    override fun forbid(forbid: Boolean) {
        buttonView?.forbid(forbid)
    }

    override fun setContentDescription(text: String) {
        buttonView?.setContentDescription(text)
    }

    override fun setAlpha(alpha: Float) {
        buttonView?.setButtonAlpha(alpha)
    }

    /**
     * 获取textview 测量宽度
     */
    open fun getTextMeasureWidth(): Int {
        // A result of 0 can also mean that no simple view is bound, not only that the text has
        // zero width.
        return buttonView?.getTextMeasureWidth() ?: 0
    }

    open fun setTextPaddingRight(w: Int) {
        buttonView?.setTextPaddingRight(w)
    }

}
