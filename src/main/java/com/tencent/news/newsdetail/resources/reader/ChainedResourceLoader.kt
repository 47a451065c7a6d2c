/*
 * Resource strategy that answers cache lookups by asking the next strategy to load with no reader,
 * and runs an optional pre-load hook before each load.
 */
package com.tencent.news.newsdetail.resources.reader

import com.tencent.news.newsdetail.resources.ResCacheStrategy
import com.tencent.news.newsdetail.resources.ResReader
import com.tencent.news.newsdetail.resources.ResSource
import com.tencent.news.newsdetail.resources.WebResource

open class ChainedResourceLoader(
    private var preLoadHook: ResourcePreLoadHook?,
    private var nextLoader: ResCacheStrategy?,
) : ResCacheStrategy {

    override fun getCached(resSource: ResSource): Array<WebResource>? {
        // Yields null when no next loader is configured.
        return nextLoader?.loadResources(resSource, null)
    }

    override fun loadResources(resSource: ResSource, reader: ResReader?): Array<WebResource>? {
        // The hook sees the source before the inherited load logic runs.
        preLoadHook?.prepare(resSource)
        return super.loadResources(resSource, reader)
    }

    override fun evict(resSource: ResSource) {
        // Eviction removes nothing and only logs a cache miss.
        resSource.getLogger().onCacheMiss()
    }

    override fun cacheResources(resSource: ResSource, resources: Array<WebResource>?): Array<WebResource>? {
        return super.cacheResources(resSource, resources)
    }
}
