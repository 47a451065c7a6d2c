/*
 * Loads web resources through the ResLoader2 service with a new ResourceReaderChain and joins the
 * returned resource streams into one stream. Both read overloads return null when the service is
 * not found or the loader returns null.
 */
package com.tencent.news.webview.webviewclient

import com.tencent.news.newsdetail.resources.ResLoader2
import com.tencent.news.newsdetail.resources.ResSource
import com.tencent.news.newsdetail.resources.WebResource
import com.tencent.news.newsdetail.resources.strategy.ResourceReaderChain
import com.tencent.news.qnrouter.service.Services
import java.io.InputStream
import java.io.SequenceInputStream
import java.util.Vector

object WebResourceLoaderAdapt : IWebResourceLoader {

    /**
     * SequenceInputStream needs an Enumeration, which Vector supplies. The streams are read one
     * after another in array order, so resources [a.css, b.css] yield a's bytes and then b's.
     */
    private fun toSequenceInputStream(resources: Array<WebResource>): SequenceInputStream {
        val streams = resources.map { it.stream }.toMutableList()
        val vector = Vector(streams).elements()
        return SequenceInputStream(vector)
    }

    override fun read(url: String, names: List<String>): InputStream? {
        return Services.get(ResLoader2::class.java)
            ?.withReader(ResourceReaderChain())
            ?.loadByNames(names)?.let {
                toSequenceInputStream(it)
            }
    }

    override fun read(resNameProvider: ResSource): InputStream? {
        return Services.get(ResLoader2::class.java)
            ?.withReader(ResourceReaderChain())
            ?.loadByResource(resNameProvider)?.let {
                toSequenceInputStream(it)
            }
    }
}
