/*
 * Acts as a ResHub whose every load request fails at once: it inherits the null-returning,
 * do-nothing members of NoOpResHub and overrides the callback-based loads to report failure right
 * away. Each method first asks PatchRedirectCenter for a redirector under this class's id and the
 * method's own index. When one is returned, the call is handed to it and the body below is
 * skipped. On the default path, one UninitializedResHub is made at construction and passed as the
 * error to every single-resource callback.
 */
package com.tencent.news.reshub.api

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.rdelivery.reshub.api.BatchLoadCallback
import com.tencent.rdelivery.reshub.api.LoadCallback

/**
 * 加载失败的res hub
 */
class FailedResHub: NoOpResHub() {

    /**
     * Set only on the default init path; the single-resource failure callbacks below share this
     * one instance.
     */
    lateinit var uninitializedError: UninitializedResHub

    init {
        val redirector = PatchRedirectCenter.getRedirector(32812, 1);
        if (redirector != null) {
            redirector.redirect(1.toShort(),
                    this
            )
        } else {
            uninitializedError = UninitializedResHub()
        }
    }


    /**
     * Reports failure at once with two empty maps, so a batch caller is not left waiting.
     */
    override fun loadBatch(names: Set<String>, batchCallback: BatchLoadCallback?) {
        val redirector = PatchRedirectCenter.getRedirector(32812, 2);
        if (redirector != null) {
            redirector.redirect(2.toShort(),
                    this, names, batchCallback
            )
            return
        }

        batchCallback?.onComplete(false, emptyMap(), emptyMap())
    }

    override fun fetchResource(key: String, callback: LoadCallback?) {
        val redirector = PatchRedirectCenter.getRedirector(32812, 5);
        if (redirector != null) {
            redirector.redirect(5.toShort(),
                    this, key, callback
            )
            return
        }

        // Passes a null item with the shared error; a null callback makes the call do nothing.
        callback?.onComplete(false, null, uninitializedError)
    }

    override fun updateResource(key: String, callback: LoadCallback?, force: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(32812, 6);
        if (redirector != null) {
            redirector.redirect(6.toShort(),
                    this, key, callback, force
            )
            return
        }

        callback?.onComplete(false, null, uninitializedError)
    }

    override fun prefetchResource(key: String, callback: LoadCallback?) {
        val redirector = PatchRedirectCenter.getRedirector(32812, 8);
        if (redirector != null) {
            redirector.redirect(8.toShort(),
                    this, key, callback
            )
            return
        }

        callback?.onComplete(false, null, uninitializedError)
    }
}
