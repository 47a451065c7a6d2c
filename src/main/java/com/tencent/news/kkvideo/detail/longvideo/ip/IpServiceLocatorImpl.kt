/*
 * Resolves both services from the service registry of the page params given at construction. Each
 * call looks the service up again, so it returns whatever is registered at that moment, or null
 * when nothing is.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip

import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoPanel
import com.tencent.news.list.framework.logic.ListFrameworkMarker

class IpServiceLocatorImpl : ListFrameworkMarker, IpServiceLocator {
    private var detailContext: LongVideoPageParams

    constructor(detailContext: LongVideoPageParams) {
        this.detailContext = detailContext
    }

    override fun getWidgetService(): LongVideoPanel? {
        return detailContext.services.getService(LongVideoPanel::class.java)
    }

    override fun getFragmentViewCreator(): IpFragmentViewCreator? {
        return detailContext.services.getService(IpFragmentViewCreator::class.java)
    }
}
