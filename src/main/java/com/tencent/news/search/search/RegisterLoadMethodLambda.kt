/*
 * Zero-argument function that holds a SearchLoadCallback; calling it does nothing and returns
 * Unit.
 */
package com.tencent.news.search.search

import kotlin.jvm.functions.Function0

/**
 * SearchController.registerLoadMethod 中使用的 Lambda 函数
 */
class RegisterLoadMethodLambda(private val loadCallback: SearchLoadCallback) : Function0<Unit> {
    override fun invoke() {
    }
}
