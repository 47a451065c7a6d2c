/*
 * Returns one constant handler name string, identical on every call.
 */
package com.tencent.news.newsdetail.jsapi

object NewsDetailEventHandlerName {
    fun getHandlerName(): String {
        return "NewsDetailEventHandler"
    }
}
