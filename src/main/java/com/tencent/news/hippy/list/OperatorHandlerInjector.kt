package com.tencent.news.hippy.list

import android.view.View
import com.tencent.news.utils.view.ViewUtils

/**
 * 从视图所在的外层容器（InjectionHandler）取得原生侧的 OperatorHandler，交给回调
 */
object OperatorHandlerInjector {

    /**
     * Nothing is handed over when no enclosing view is an InjectionHandler.
     */
    @JvmStatic
    fun inject(view: View, callback: OperatorInjectCallback) {
        ViewUtils.findAncestorByClass(view, InjectionHandler::class.java)?.handleInjection(callback)
    }
}
