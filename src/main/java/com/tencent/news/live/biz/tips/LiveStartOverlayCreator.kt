/*
 * Registers the factory that turns an overlay request and bean into a LiveStartOverlay, under the
 * name "live", with banner type and LiveStartData as the bean class.
 */
package com.tencent.news.live.biz.tips

import com.tencent.news.ui.overlay.OverlayBean
import com.tencent.news.ui.overlay.OverlayCreator
import com.tencent.news.ui.overlay.OverlayFactory
import com.tencent.news.ui.overlay.OverlayRequest
import com.tencent.news.ui.overlay.OverlayTask
import com.tencent.news.ui.overlay.OverlayType

@OverlayFactory(type = 1)
class LiveStartOverlayCreator : OverlayCreator {
    override val name = "live"

    override val type = OverlayType.BANNER

    override val beanClass: Class<*> = LiveStartData::class.java

    override fun createTask(request: OverlayRequest, bean: OverlayBean): OverlayTask    {
        // dismissable keeps its default of true, so shown tips are recorded.
        return LiveStartOverlay(
            LiveStartData::class.java, request, bean
        )
    }
}
