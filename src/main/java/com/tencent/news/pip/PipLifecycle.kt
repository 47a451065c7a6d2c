package com.tencent.news.pip

import android.view.KeyEvent

/**
 * 画中画内容方收到的生命周期回调，默认什么都不做
 */
interface PipLifecycle {

    /**
     * 窗口已建好，内容方在此把视图交给 host 并定下尺寸
     */
    fun startPip(controller: PipHost, config: PipConfig) {}

    fun onPipShown() {}

    fun onPipHidden() {}

    fun onPipError() {}

    /**
     * 画中画退出（回到原页面或关闭）
     */
    fun onPipDismiss() {}

    /**
     * @param hasError 是否因出错/强制结束
     * @param pipResult 结束类型或打开失败时的权限状态（见 PipCapability）
     */
    fun onPipResult(hasError: Boolean, pipResult: Int) {}

    /**
     * @return true 表示已处理
     */
    fun onKeyEvent(keyCode: Int, event: KeyEvent): Boolean = false
}
