/*
 * Serves font packages straight from their relative paths without storage: lookups for any other
 * package decline with null, and eviction only logs a cache hit.
 */
package com.tencent.news.newsdetail.resources.reader

import com.tencent.news.newsdetail.resources.ResCacheStrategy
import com.tencent.news.newsdetail.resources.ResReader
import com.tencent.news.newsdetail.resources.ResSource
import com.tencent.news.newsdetail.resources.WebResource
import com.tencent.news.newsdetail.resources.buildResourceKey
import com.tencent.news.webview.MultiSequenceInputStream

class FontResourceLoader : ResCacheStrategy {
    /**
     * Returns a [MultiSequenceInputStream] over the relative paths for font resources only.
     * Non-font package IDs are declined by returning `null` immediately.
     */
    override fun getCached(resInfo: ResSource): Array<WebResource>? {
        // Substring match, so any package id containing the marker qualifies.
        if (!resInfo.resourcePackageId.contains("qqnews_font")) {
            return null
        }
        val resources = ArrayList<WebResource>()
        // All relative paths are joined into one stream under the index-0 key, so a font source
        // yields exactly one resource however many paths it lists.
        resources.add(WebResource(buildResourceKey(resInfo, 0), MultiSequenceInputStream(resInfo.resourceRelPath, false), true))
        return resources.toTypedArray()
    }

    override fun loadResources(resInfo: ResSource, client: ResReader?): Array<WebResource>? {
        return super.loadResources(resInfo, client)
    }

    override fun evict(resSource: ResSource) {
        // Nothing is removed here.
        resSource.getLogger().onCacheHit()
    }

    override fun cacheResources(resSource: ResSource, resources: Array<WebResource>?): Array<WebResource>? {
        return super.cacheResources(resSource, resources)
    }
}
