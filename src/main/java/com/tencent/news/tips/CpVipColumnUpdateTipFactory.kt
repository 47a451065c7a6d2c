/*
 * Registers, under overlay factory type 13, a banner creator keyed by "member_article_update"
 * whose tasks are CpVipColumnUpdateTipOverlay instances.
 */
package com.tencent.news.tips

import com.tencent.news.ui.overlay.BaseOverlayCreator
import com.tencent.news.ui.overlay.OverlayBean
import com.tencent.news.ui.overlay.OverlayFactory
import com.tencent.news.ui.overlay.OverlayRequest
import com.tencent.news.ui.overlay.OverlayTask
import com.tencent.news.ui.overlay.OverlayType

@OverlayFactory(type = 13)
class CpVipColumnUpdateTipFactory :
    BaseOverlayCreator<CpVipColumnUpdateTipData>("member_article_update", OverlayType.BANNER, CpVipColumnUpdateTipData::class.java) {

    override fun createTask(request: OverlayRequest, bean: OverlayBean): OverlayTask {
        // The creator's own name and the same data class given to the base constructor are passed
        // on, so the task decodes payloads as CpVipColumnUpdateTipData.
        return CpVipColumnUpdateTipOverlay(name, CpVipColumnUpdateTipData::class.java, request, bean)
    }
}
