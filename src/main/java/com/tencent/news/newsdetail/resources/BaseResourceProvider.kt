/*
 * Base ResSource that fixes the package id to the HTML resource package, exposes the relative
 * paths as the resource names and creates its logger lazily on the first request, then reuses it.
 */
package com.tencent.news.newsdetail.resources

import com.tencent.news.newsdetail.resources.log.ResReadOwner

abstract class BaseResourceProvider : ResSource {
    override val resourcePackageId: String
        get() = "com.tencent.news.html"

    override abstract val resourceRelPath: List<String>

    override fun getResourceName(): List<String> = resourceRelPath

    override fun count(): Int = super.count()

    override fun getLogger(): ResLogger {
        if (logger == null) {
            logger = ResReadOwner(this)
        }
        return logger!!
    }

    private var logger: ResLogger? = null
}
