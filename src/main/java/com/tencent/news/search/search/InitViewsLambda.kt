/*
 * Zero-argument function that holds a SearchResultHost; calling it does nothing and returns Unit.
 */
package com.tencent.news.search.search

import kotlin.jvm.functions.Function0

/**
 * SearchResultFragment.initViews 中使用的 Lambda 函数
 */
class InitViewsLambda(private val host: SearchResultHost) : Function0<Unit> {
    override fun invoke() {
    }
}
