/*
 * Cache policy for loaded resource arrays that hands out each cached entry only once.
 */
package com.tencent.news.newsdetail.resources

interface ResCacheStrategy {
    fun cacheResources(source: ResSource, resources: Array<WebResource>?): Array<WebResource>? = resources

    /**
     * A hit is evicted before it is returned. A miss reads through the loader, giving null if
     * there is none, and passes the result through cacheResources.
     */
    fun loadResources(source: ResSource, loader: ResReader?): Array<WebResource>? {
        return getCached(source)?.let { cached ->
            evict(source)
            cached
        } ?: cacheResources(
            source, loader?.read(source)
        )
    }

    fun getCached(source: ResSource): Array<WebResource>?
    fun evict(source: ResSource)
}
