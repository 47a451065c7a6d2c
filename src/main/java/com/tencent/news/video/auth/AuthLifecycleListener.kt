/*
 * Callbacks a component receives as authorization starts, stops or is reset.
 */
package com.tencent.news.video.auth

interface AuthLifecycleListener {

    /**
     * 启动/拉起授权
     */
    fun onAuthStart()

    /**
     * 停止/暂停授权
     */
    fun onAuthStop()

    /**
     * 取消授权
     */
    fun onAuthReset()

}
