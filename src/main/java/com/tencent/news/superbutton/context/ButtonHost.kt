/*
 * Host interface for action buttons keyed by OpType. Buttons are attached as views or by type, or
 * detached. For a given type the host returns the button or its listener, or starts its animation
 * and reports the outcome as a Boolean.
 */
package com.tencent.news.superbutton.context

import com.tencent.news.actionbar.OpType
import com.tencent.news.actionbutton.ButtonListener
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.ButtonData as IButtonData

interface ButtonHost<Data : IButtonData> {
    /**
     * 添加按钮的能力
     */
    fun attachButton(button: ButtonView<Data>)

    /**
     * 移除按钮的能力
     */
    fun detachButton(button: ButtonView<Data>)

    /**
     * 根据按钮类型添加按钮的能力
     */
    fun attachButton(@OpType type: Int)

    /**
     * 根据按钮类型获取按钮
     */
    fun getButton(@OpType type: Int): ButtonView<Data>?

    /**
     * 获取按钮操作器
     */
    fun getButtonOperator(@OpType type: Int): ButtonListener<Data>?

    /**
     * 直接触发按钮动画
     */
    fun startButtonAnim(@OpType type:Int):Boolean
}
