/*
 * Wraps a PageContainer as a PageHeader that keeps the default scale and visibility.
 */
package com.tencent.news.arch.struct.adapter

import com.tencent.news.page.framework.PageContainer

fun PageContainer.wrapHeader(): PageHeader {
    return object : PageHeader {
        override val header: PageContainer
            get() = this@wrapHeader
    }
}
