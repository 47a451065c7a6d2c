/*
 * Keeps resource bytes in an LruCache and serves them back as WebResource arrays. putStored copies
 * each stream's bytes in through cacheResource, and getStored rebuilds resources from them through
 * the shared instance. Because sizeOf is not overridden here, the limit of 50 counts entries.
 */
package com.tencent.news.newsdetail.resources

import android.util.LruCache
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.ByteArrayInputStream

public class MemoryResCache private constructor() : LruCache<String, ByteArray>(
    50
), ResStorage {
    init {
        val redirector = PatchRedirectCenter.getRedirector(20695, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun getStored(source: ResSource): Array<WebResource>? {
        val redirector = PatchRedirectCenter.getRedirector(20695, 2.toShort())
        if (redirector != null) return redirector.redirect(2.toShort(), this, source) as Array<WebResource>?
        val list = ArrayList<WebResource>()
        // Returns null unless every key hits: if source.count() is 3 and only 2 keys are cached,
        // the 2 hits are dropped. Each hit gets a fresh stream over the cached bytes.
        for ((index, _) in source.resourceRelPath.withIndex()) {
            val key = buildResourceKey(source, index)
            val bytes = instance.get(key)
            if (bytes != null) {
                list.add(WebResource(key, ByteArrayInputStream(bytes), false))
            }
        }
        return if (list.size != source.count() ||
            list.isEmpty()
        ) {
            null
        } else {
            list.toTypedArray()
        }
    }

    override fun putStored(source: ResSource, resources: Array<WebResource>): Array<WebResource>? {
        val redirector = PatchRedirectCenter.getRedirector(20695, 3.toShort())
        if (redirector != null) return redirector.redirect(3.toShort(), this, source, resources) as Array<WebResource>?
        val list = ArrayList<WebResource>()
        // Callers must use the returned array, because a resource whose stream lacked mark support
        // comes back as a new WebResource over the wrapper.
        for (resource in resources) {
            list.add(instance.cacheResource(resource))
        }
        return list.toTypedArray()
    }

    public fun cacheResource(resource: WebResource): WebResource {
        val redirector = PatchRedirectCenter.getRedirector(20695, 4.toShort())
        if (redirector != null) return redirector.redirect(4.toShort(), this, resource) as WebResource
        // Streams without mark support are wrapped so their bytes can be copied and the stream rewound
        var stream = resource.stream
        val result: WebResource
        if (!stream.markSupported()) {
            stream = BufferedResourceStream(stream)
            result = WebResource(
                resource.key,
                stream,
                resource.enableMemoryCache
            )
        } else {
            result = resource
        }
        // Marking with an Int.MAX_VALUE limit keeps the mark valid after readBytes consumes the
        // whole stream, so reset can return to the start for the returned resource. A repeated key
        // replaces the older bytes.
        stream.mark(Int.MAX_VALUE)
        val bytes = stream.readBytes()
        stream.reset()
        put(resource.key, bytes)
        return result
    }

    public companion object {
        @JvmField
        public val instance: MemoryResCache = MemoryResCache()
    }
}
