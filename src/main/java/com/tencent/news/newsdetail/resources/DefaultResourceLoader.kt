/*
 * Loads web resources through one ResReader kept in strategy, which starts as a
 * ResourceReaderChain and can be swapped by withReader. loadByNames wraps bare relative paths in
 * RelPathRequest, so they go through the same read call as a full ResSource. loadByResource first
 * reports the reader to the source's logger. Each member first asks PatchRedirectCenter for a
 * redirector under id 20694 (20693 in RelPathRequest); when one is returned, it passes the call to
 * it and skips its own body.
 */
package com.tencent.news.newsdetail.resources

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.newsdetail.resources.strategy.ResourceReaderChain
import com.tencent.news.qnrouter.annotation.Service

@Service(service = ResLoader2::class, singleton = false)
public class DefaultResourceLoader : ResLoader2 {
    private lateinit var strategy: ResReader

    init {
        val redirector = PatchRedirectCenter.getRedirector(20694, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        } else {
            strategy = ResourceReaderChain()
        }
    }

    /**
     * Replaces the reader used by every later load on this instance and returns this, so calls can
     * be chained.
     */
    override fun withReader(reader: ResReader): ResLoader2 {
        val redirector = PatchRedirectCenter.getRedirector(20694, 2.toShort())
        if (redirector != null) return redirector.redirect(2.toShort(), this, reader) as ResLoader2
        strategy = reader
        return this
    }

    public override fun loadByNames(list: List<String>): Array<WebResource>? {
        val redirector = PatchRedirectCenter.getRedirector(20694, 4.toShort())
        if (redirector != null) return redirector.redirect(4.toShort(), this, list) as Array<WebResource>?
        return strategy.read(RelPathRequest(list))
    }

    override fun loadByResource(source: ResSource): Array<WebResource>? {
        val redirector = PatchRedirectCenter.getRedirector(20694, 3.toShort())
        if (redirector != null) return redirector.redirect(3.toShort(), this, source) as Array<WebResource>?
        source.getLogger().onReaderDone(strategy, source.getResourceName())
        return strategy.read(source)
    }

    public class RelPathRequest(private val list: List<String>) : BaseResourceProvider() {
        init {
            val redirector = PatchRedirectCenter.getRedirector(20693, 1.toShort())
            if (redirector != null) {
                redirector.redirect(1.toShort(), this, list)
            }
        }

        override val resourceRelPath: List<String>
            get() {
                val redirector = PatchRedirectCenter.getRedirector(20693, 2.toShort())
                if (redirector != null) return redirector.redirect(2.toShort(), this) as List<String>
                return list
            }
    }
}
