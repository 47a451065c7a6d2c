/*
 * A singleton no-argument function object whose invocation does nothing.
 */
package com.tencent.news.login.module.intercept

/**
 * 空回调，调用时不做任何处理
 */
object CanInterceptStartLoginActivity : () -> Unit {
    override fun invoke() {}
}
