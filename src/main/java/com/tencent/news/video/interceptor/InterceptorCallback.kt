/*
 * Lets interceptors register with their target and report completion to it.
 */
package com.tencent.news.video.interceptor

/**
 * 为了让拦截器引用拦截的target
 */
interface InterceptorCallback {

    fun addInterceptor(listener: InterceptorListener?)

    /**
     * 拦截器处理完成时通知 target
     */
    fun onNotify(listener: InterceptorListener?)
}
