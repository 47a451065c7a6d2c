package com.tencent.news.newsdetail.resources.reader

import com.tencent.news.newsdetail.resources.CacheProvider
import com.tencent.news.newsdetail.resources.ResCacheStrategy
import com.tencent.news.newsdetail.resources.ResReader
import com.tencent.news.newsdetail.resources.ResSource
import com.tencent.news.newsdetail.resources.ResStorage
import com.tencent.news.newsdetail.resources.WebResource

/**
 * Strategy backed by the storage returned by [CacheProvider.getCache].
 */
class DelegatingResourceLoader : ResCacheStrategy {

    /**
     * Storage is fetched once, when the loader is built; later changes to CacheProvider are not
     * seen by this instance.
     */
    private var delegate: ResStorage = CacheProvider.getCache()

    /**
     * Retrieves the stored [WebResource] instances for the resource.
     *
     * @param resInfo the resource descriptor to look up
     * @return the stored resources, or `null` if the storage has none.
     */
    override fun getCached(resInfo: ResSource): Array<WebResource>? {
        return delegate.getStored(resInfo)
    }

    override fun loadResources(resInfo: ResSource, client: ResReader?): Array<WebResource>? {
        return super.loadResources(resInfo, client)
    }

    /**
     * Eviction only records a load success in the logger; the storage is left untouched.
     */
    override fun evict(resSource: ResSource) {
        resSource.getLogger().onLoadSuccess()
    }

    /**
     * The inherited caching runs first, then onLoadStart is logged whether or not resources is
     * null.
     */
    override fun cacheResources(resSource: ResSource, resources: Array<WebResource>?): Array<WebResource>? {
        super.cacheResources(resSource, resources)
        resSource.getLogger().onLoadStart()
        // A null result is passed through without touching the storage or logging onFinish.
        if( resources == null ){
            return resources
        }else {
            resSource.getLogger().onFinish()
            // Returns whatever the storage hands back for the stored resources, not necessarily
            // the same array that was given.
            return delegate.putStored(resSource, resources)
        }
    }
}
