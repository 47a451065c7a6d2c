/*
 * Registers overlay factory type 6 under the name "pendant_poster"; like type 5 it uses
 * OverlayType.PENDANT, but its tasks do not show on start.
 */
package com.tencent.news.usergrowth.impl

import com.tencent.news.ui.overlay.BaseOverlayCreator
import com.tencent.news.ui.overlay.OverlayBean
import com.tencent.news.ui.overlay.OverlayFactory
import com.tencent.news.ui.overlay.OverlayRequest
import com.tencent.news.ui.overlay.OverlayTask
import com.tencent.news.ui.overlay.OverlayType
import com.tencent.news.usergrowth.model.PendantConfig

@OverlayFactory(type = 6)
class PendantPosterOverlayFactory : BaseOverlayCreator<PendantConfig>("pendant_poster", OverlayType.PENDANT, PendantConfig::class.java) {

    override fun createTask(request: OverlayRequest, bean: OverlayBean): OverlayTask {
        // false sets showOnStart; dismissible keeps its default false.
        return PendantOverlay(name, beanClass, request, bean, false)
    }

}
