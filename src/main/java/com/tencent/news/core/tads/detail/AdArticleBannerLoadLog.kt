/*
 * Builds the log text naming the column being loaded.
 */
package com.tencent.news.core.tads.detail

private class AdArticleBannerLoadLog(private val columnId: String) : () -> String {
    override fun invoke(): String {
        return "load：$columnId"
    }
}
