/*
 * Checks and splits links that start with "qqnews". isQqNewsScheme is the gate that both parsers
 * call first. Each parser then parses the URI and accepts only the host "article_9500", ignoring
 * case. A separate helper matches two other hosts by name. Parse exceptions are caught and
 * printed, and the caller gets false or null.
 */
package com.tencent.news.redirect.utils

import android.net.Uri
import android.text.TextUtils

/**
 * 文章链接校验与解析相关小工具。
 */
object ArticleUrlChecker {

    @JvmStatic
    fun isQqNewsScheme(url: String): Boolean {
        return !TextUtils.isEmpty(url) && url.startsWith("qqnews")
    }

    @JvmStatic
    fun isNewsTopTab(url: String): Boolean {
        if (!isQqNewsScheme(url)) {
            return false
        }
        try {
            val uri = Uri.parse(url) ?: return false
            val host = uri.host
            val tab = uri.getQueryParameter("tab")
            val channel = uri.getQueryParameter("channel")
            if ("article_9500".equals(host, ignoreCase = true)) {
                if ("news_news".equals(tab, ignoreCase = true)) {
                    // For example, tab=news_news with no channel returns true, but the same tab
                    // with channel=news_news_hot returns false.
                    return TextUtils.isEmpty(channel) ||
                        "news_news_top".equals(channel, ignoreCase = true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun parseTabAndChannel(url: String): android.util.Pair<String?, String?>? {
        if (!isQqNewsScheme(url)) {
            return null
        }
        try {
            val uri = Uri.parse(url) ?: return null
            val host = uri.host
            val tab = uri.getQueryParameter("tab")
            val channel = uri.getQueryParameter("channel")
            if ("article_9500".equals(host, ignoreCase = true)) {
                // Either value may be null when the query lacks that parameter.
                return android.util.Pair(tab, channel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun isSpecialArticleHost(host: String?): Boolean {
        return "article_9527".equals(host, ignoreCase = true) ||
            "article_1000".equals(host, ignoreCase = true)
    }
}
