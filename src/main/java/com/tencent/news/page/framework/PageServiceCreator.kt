/*
 * Builds one page component from the page context, or returns null.
 */
package com.tencent.news.page.framework

interface PageServiceCreator<S: PageComponent> {
    /**
     * 创建 Service
     */
    fun create(pageContext: PageContext2): S?
}
