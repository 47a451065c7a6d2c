/*
 * Registers overlay factory type 5 under the name "pendant", building PendantOverlay tasks that
 * show on start and are not dismissible.
 */
package com.tencent.news.usergrowth.impl

import com.tencent.news.ui.overlay.BaseOverlayCreator
import com.tencent.news.ui.overlay.OverlayBean
import com.tencent.news.ui.overlay.OverlayFactory
import com.tencent.news.ui.overlay.OverlayRequest
import com.tencent.news.ui.overlay.OverlayTask
import com.tencent.news.ui.overlay.OverlayType
import com.tencent.news.usergrowth.model.PendantConfig

@OverlayFactory(type = 5)
class PendantOverlayFactory : BaseOverlayCreator<PendantConfig>("pendant", OverlayType.PENDANT, PendantConfig::class.java) {

    override fun createTask(request: OverlayRequest, bean: OverlayBean): OverlayTask {
        // true sets showOnStart; dismissible keeps its default false, so no record is kept.
        return PendantOverlay(name, beanClass, request, bean, true)
    }

}
