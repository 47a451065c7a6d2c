package com.tencent.news.newsdetail.resources.reader

import com.tencent.news.newsdetail.resources.ResCacheStrategy
import com.tencent.news.newsdetail.resources.ResInterceptor
import com.tencent.news.newsdetail.resources.ResReader
import com.tencent.news.newsdetail.resources.ResSource
import com.tencent.news.newsdetail.resources.WebResource
import com.tencent.news.newsdetail.resources.buildResourceKey
import com.tencent.news.qnrouter.service.Services

class ServiceResourceLoader : ResCacheStrategy {

    /**
     * Builds one [WebResource] per relative path, using the stream returned by the
     * registered [ResInterceptor].
     *
     * @param resSource the resource descriptor to look up
     * @return the resources, or `null` if no [ResInterceptor] service is registered.
     */
    override fun getCached(resSource: ResSource): Array<WebResource>? {
        // The result is unused; the call runs before the lookup below.
        Services.instance()
        // Without a registered ResInterceptor this strategy declines and yields null instead of an
        // empty array.
        val resInterceptor = Services.get(ResInterceptor::class.java) ?: return null
        val temp = ArrayList<WebResource>()
        // One resource per relative path, keyed by its index, so keys line up with the path order
        // in resSource.
        resSource.resourceRelPath.forEachIndexed { index, it ->
            temp.add(WebResource(buildResourceKey(resSource, index), resInterceptor.intercept(it)))
        }
        return temp.toTypedArray()
    }

    override fun loadResources(resSource: ResSource, reader: ResReader?): Array<WebResource>? {
        return super.loadResources(resSource, reader)
    }

    override fun evict(resSource: ResSource) {}
    override fun cacheResources(resSource: ResSource, resources: Array<WebResource>?): Array<WebResource>? {
        return super.cacheResources(resSource, resources)
    }
}
