/*
 * Supplies the list cache for list type 57, the same value the channel helper writes through
 * setInt30 and the data loader passes to fetchListData. Each createCache call returns a new
 * ChupinChannelCache built from the given channel model, key and extra string, unless a redirector
 * answers first.
 */
package com.tencent.news.chupin.loader

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.framework.ListCacheFactory
import com.tencent.news.list.framework.RegListCache
import com.tencent.news.list.protocol.IChannelModel

@RegListCache(57)
class ChupinCacheFactory : ListCacheFactory {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3332, 1.toShort())
        if (null != redirector) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createCache(model: IChannelModel, key: String, extra: String): AbsNewItemCache {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(3332, 2.toShort())
        if (null != redirector) {
            return redirector.redirect(2.toShort(), this, model,
                key, extra) as AbsNewItemCache
        }
        return ChupinChannelCache(model, key, extra)
    }
}
