/*
 * Callback invoked with a resource source before a chained loader loads it.
 */
package com.tencent.news.newsdetail.resources.reader

import com.tencent.news.newsdetail.resources.ResSource

interface ResourcePreLoadHook {
    fun prepare(resSource: ResSource);
}
