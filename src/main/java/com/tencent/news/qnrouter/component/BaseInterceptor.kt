/*
 * Abstract tester that picks one String from a list of String candidates for a request and a mode;
 * subclasses may also supply outer interceptors, and by default supply none.
 */
package com.tencent.news.qnrouter.component

import com.tencent.news.qnrouter.base.AbstractInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.IAbTester

abstract class BaseInterceptor : IAbTester<String?, List<String>, ComponentRequest?> {
    open fun getOuterInterceptors(candidates: List<String>, request: ComponentRequest?, mode: Int): List<AbstractInterceptor<*>>? {
        return null
    }
}
