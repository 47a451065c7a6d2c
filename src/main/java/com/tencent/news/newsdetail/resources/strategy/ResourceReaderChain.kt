/*
 * Walks a fixed list of resource loaders in order. read() gives the loader at the current index
 * the source and a new chain that starts one position later, so each loader can pass the request
 * on.
 */
package com.tencent.news.newsdetail.resources.strategy

import com.tencent.news.newsdetail.resources.ResCacheStrategy
import com.tencent.news.newsdetail.resources.ResReader
import com.tencent.news.newsdetail.resources.ResSource
import com.tencent.news.newsdetail.resources.WebResource
import com.tencent.news.newsdetail.resources.reader.ChainedResourceLoader
import com.tencent.news.newsdetail.resources.reader.DelegatingResourceLoader
import com.tencent.news.newsdetail.resources.reader.FontResourceLoader
import com.tencent.news.newsdetail.resources.reader.ListResourceLoader
import com.tencent.news.newsdetail.resources.reader.ResourcePreLoadHook
import com.tencent.news.newsdetail.resources.reader.ServiceResourceLoader
import com.tencent.news.utils.lang.CollectionUtils

class ResourceReaderChain(private var index: Int = 0) : ResReader, ResourcePreLoadHook {

    private val readers: List<ResCacheStrategy> = listOf(
        DelegatingResourceLoader(),
        FontResourceLoader(),
        ListResourceLoader(),
        ChainedResourceLoader(this, ServiceResourceLoader())
    )

    override val name: String
        get() = super.name

    override fun prepare(source: ResSource) {}

    override fun read(source: ResSource): Array<WebResource>? {
        // Past the end of the list the chain yields null; with four loaders, index 4 stops here.
        if (!CollectionUtils.hasIndex(readers, index)) return null

        // A new chain is built for the next step, so this chain's own index is left unchanged.
        return readers[index].loadResources(source, ResourceReaderChain(index + 1))
    }
}
