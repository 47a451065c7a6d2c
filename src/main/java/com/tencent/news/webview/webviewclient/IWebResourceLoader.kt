/*
 * Reads web resources as a single stream, selected either by URL and resource names or by a
 * ResSource.
 */
package com.tencent.news.webview.webviewclient

import com.tencent.news.newsdetail.resources.ResSource
import java.io.InputStream

interface IWebResourceLoader {
    fun read(url: String, names: List<String>): InputStream?;

    fun read(resNameProvider: ResSource): InputStream?;
}
