package com.tencent.news.usergrowth.api

/**
 *   pop 消失时回调 通知状态
 */
interface AutoDismissCallback {
    /**
     * 设置自动消失的状态
     * @param autoDismiss 是否自动消失
     */
    fun setAutoDismissStatus(autoDismiss: String?)
}
