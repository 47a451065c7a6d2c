/*
 * Implements CommentCacheListener without overriding anything, so it adds no behavior of its own;
 * construction only consults PatchRedirectCenter for a redirector.
 */
package com.tencent.ilive.servicebuilder.commentcach

import com.tencent.ilivesdk.livecommentcacheservice_interface.CommentCacheListener
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class CacheListener : CommentCacheListener {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(13326, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }
}
