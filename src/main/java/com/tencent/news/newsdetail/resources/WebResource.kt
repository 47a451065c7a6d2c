/*
 * Holds one loaded resource, with its key, the stream that supplies its content and a memory-cache
 * flag, and gives it value-style equals, hashCode and toString. Each getter and override first
 * asks PatchRedirectCenter for a redirector under id 30159. If one is returned, the call is handed
 * to it and its result is cast.
 */
package com.tencent.news.newsdetail.resources

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.InputStream

public class WebResource(
    key: String,
    stream: InputStream,
    enableMemoryCache: Boolean = false
) {
    public val key: String = key
        get() {
            val redirector = PatchRedirectCenter.getRedirector(30159, 3.toShort())
            if (redirector != null) return redirector.redirect(3.toShort(), this) as String
            return field
        }

    public val stream: InputStream = stream
        get() {
            val redirector = PatchRedirectCenter.getRedirector(30159, 4.toShort())
            if (redirector != null) return redirector.redirect(4.toShort(), this) as InputStream
            return field
        }

    public val enableMemoryCache: Boolean = enableMemoryCache
        get() {
            val redirector = PatchRedirectCenter.getRedirector(30159, 5.toShort())
            if (redirector != null) return redirector.redirect(5.toShort(), this) as Boolean
            return field
        }

    /**
     * Property initializers above run before this block, so a redirector receives the instance
     * with its fields already set.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(30159, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, key, stream,
                enableMemoryCache)
        }
    }

    override fun equals(other: Any?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(30159, 13.toShort())
        if (redirector != null) return redirector.redirect(13.toShort(), this, other) as Boolean
        if (this === other) return true
        if (other !is WebResource) return false
        val resource = other
        if (key != resource.key) return false
        // Streams are compared with their own equals, which for InputStream is identity unless a
        // subclass overrides it.
        if (stream != resource.stream) return false
        return enableMemoryCache == resource.enableMemoryCache
    }

    override fun hashCode(): Int {
        val redirector = PatchRedirectCenter.getRedirector(30159, 12.toShort())
        if (redirector != null) return redirector.redirect(12.toShort(), this) as Int
        // Combines the three fields with a factor of 31: key hash h, stream hash s and a true flag
        // give (h*31+s)*31+1.
        var result = key.hashCode()
        result = result * 31 + stream.hashCode()
        result = result * 31 + (if (enableMemoryCache) 1 else 0)
        return result
    }

    override fun toString(): String {
        val redirector = PatchRedirectCenter.getRedirector(30159, 11.toShort())
        if (redirector != null) return redirector.redirect(11.toShort(), this) as String
        return ("WebResource(key=" + key + ", stream=" + stream + ", enableMemoryCache=") + enableMemoryCache + ')'
    }
}
