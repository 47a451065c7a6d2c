package com.tencent.news.actionbutton.simple

import com.tencent.news.actionbutton.ButtonData

/**
 * 按钮支持换肤的接口
 */
interface StyleableButton<Data : ButtonData> : SimpleButton<Data> {
    /**
     * 设置icon颜色
     */
    fun setIconColorRes(colorRes: Int)

    /**
     * 设置文字颜色
     */
    fun setTextColorRes(colorRes: Int)

    /**
     * 设置icon
     */
    fun setIconFontRes(iconFontRes: Int)
}
