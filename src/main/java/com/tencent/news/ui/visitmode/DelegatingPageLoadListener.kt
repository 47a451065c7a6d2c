/*
 * Forwards page-load callbacks to a replaceable listener and drops them once cleared, so an owner
 * can hand this proxy to a loader and later detach itself.
 */
package com.tencent.news.ui.visitmode

import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator

class DelegatingPageLoadListener : PageLoadListener {
    var listener: PageLoadListener? = null

    constructor(listener: PageLoadListener?) {
        this.listener = listener
    }

    override fun onDetailLoaded(pageGenerator: PageGenerator, detail: SimpleNewsDetail) {
        listener?.onDetailLoaded(pageGenerator, detail)
    }

    override fun onLoadFailed() {
        listener?.onLoadFailed()
    }

    /**
     * After this call, any result that arrives later is ignored rather than delivered.
     */
    fun clearListener() {
        listener = null
    }
}
