/*
 * Single-method callback receiving a possibly null intercept listener as operator handler.
 */
package com.tencent.news.hippy.list

import com.tencent.news.list.framework.logic.CanInterceptListener

fun interface OperatorInjectCallback {
    fun onInjectOperatorHandler(operatorHandler: CanInterceptListener?)
}
