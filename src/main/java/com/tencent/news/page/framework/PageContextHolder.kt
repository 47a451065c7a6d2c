/*
 * Lets an object expose the PageContext2 of the page that holds it.
 */
package com.tencent.news.page.framework

interface PageContextHolder {
    fun getPageContext(): PageContext2
}
