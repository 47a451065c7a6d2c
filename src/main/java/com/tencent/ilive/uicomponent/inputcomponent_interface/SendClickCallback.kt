/*
 * Callback that takes the typed text and the barrage info to send from the input component.
 */
package com.tencent.ilive.uicomponent.inputcomponent_interface

import com.tencent.ilive.base.model.BarrageInfo

interface SendClickCallback {

    /**
     * 输入组件回调方法
     */
    fun send(text: String?, danmuInfo: BarrageInfo?)

}
