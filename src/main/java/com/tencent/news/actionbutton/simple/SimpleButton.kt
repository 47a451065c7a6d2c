/*
 * Contract for simple button presenters, adding text, accessibility description, alpha, number
 * font, selection and forbidding to ButtonPresenter. SimpleActionButtonBase implements each of
 * these by forwarding to its bound SimpleButtonView.
 */
package com.tencent.news.actionbutton.simple

import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonPresenter

interface SimpleButton<Data : ButtonData> : ButtonPresenter<Data> {
    /**
     * 设置文字内容
     */
    fun setText(text: String)

    /**
     * 设置无障碍信息
     */
    fun setContentDescription(text: String)

    /**
     * 设置透明度
     */
    fun setAlpha(alpha: Float)

    /**
     * 设置按钮可被选择
     */
    fun setSelectable(selectable: Boolean)

    /**
     * 应用数字字体
     */
    fun applyNumFont()

    /**
     * 设置按钮被选中
     */
    fun selected(selected: Boolean)

    /**
     * 设置按钮可被禁用
     */
    fun setForbidable(forbidable: Boolean)
    /**
     * 执行按钮禁用
     */
    fun forbid(forbid: Boolean)
}
