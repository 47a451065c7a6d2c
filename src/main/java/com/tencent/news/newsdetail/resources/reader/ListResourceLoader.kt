package com.tencent.news.newsdetail.resources.reader

import com.tencent.news.newsdetail.resources.ResCacheStrategy
import com.tencent.news.newsdetail.resources.ResPathResolver
import com.tencent.news.newsdetail.resources.ResReader
import com.tencent.news.newsdetail.resources.ResSource
import com.tencent.news.newsdetail.resources.WebResource
import com.tencent.news.newsdetail.resources.buildResourceKey
import com.tencent.news.webview.MultiSequenceInputStream

class ListResourceLoader : ResCacheStrategy {
    /**
     * Opens the files found for the resource as [MultiSequenceInputStream] instances
     * without triggering a download.
     *
     * @param resInfo the resource descriptor containing the set of file paths to look for
     * @return an array of [WebResource] wrapping each file as a stream,
     * or `null` if no file is found.
     */
    override fun getCached(resInfo: ResSource): Array<WebResource>? {
        // Only files already on disk are used; nothing is downloaded here.
        val fileList = ResPathResolver.getExistingFiles(resInfo)
        // Both null and an empty list mean a miss, so callers never receive an empty array from
        // this method.
        if (fileList.isNullOrEmpty()) {
            return null
        }
        return buildStreams(fileList, resInfo)
    }

    override fun loadResources(resInfo: ResSource, client: ResReader?): Array<WebResource>? {
        return super.loadResources(resInfo, client)
    }

    /**
     * Eviction here only records a cache hit in the logger; no files are removed.
     */
    override fun evict(resSource: ResSource) {
        resSource.getLogger().onCacheHit()
    }

    override fun cacheResources(resSource: ResSource, resources: Array<WebResource>?): Array<WebResource>? {
        return super.cacheResources(resSource, resources)
    }

    private fun buildStreams(fileList: List<String>, resInfo: ResSource): Array<WebResource> {
        val resources = ArrayList<WebResource>()
        // Each file gets its own single-element stream and index-based key, so the n-th existing
        // file maps to buildResourceKey(resInfo, n).
        fileList.forEachIndexed { index, filePath ->
            val fileSteam = MultiSequenceInputStream(listOf(filePath), false)
            val webFileRes = WebResource(buildResourceKey(resInfo, index), fileSteam, true)
            resources.add(webFileRes)
        }
        return resources.toTypedArray()
    }
}
