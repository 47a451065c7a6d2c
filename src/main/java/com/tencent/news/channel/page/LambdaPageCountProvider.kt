/*
 * Adapts a replaceable lambda to PageCountProvider. Each getPageCount call re-invokes the current
 * countSupplier, so the count is never cached.
 */
package com.tencent.news.channel.page

import com.tencent.news.arch.page.PageCountProvider

/**
 * [com.tencent.news.arch.page.PageCountProvider] 的 Lambda 风格简化实现。
 */
class LambdaPageCountProvider(
    var countSupplier: () -> Int
) : PageCountProvider {

    override fun getPageCount(): Int {
        return countSupplier.invoke()
    }
}
