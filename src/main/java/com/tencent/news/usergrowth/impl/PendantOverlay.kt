/*
 * Overlay task for pendant configs that the two pendant factories create. dismissible decides
 * whether the overlay framework keeps a record, which wraps the overlay bean, and each display is
 * built as a PendantDisplayTask that receives showOnStart.
 */
package com.tencent.news.usergrowth.impl

import android.view.ViewGroup
import com.tencent.news.ui.overlay.BaseOverlayTask
import com.tencent.news.ui.overlay.OverlayBean
import com.tencent.news.ui.overlay.OverlayDisplayable
import com.tencent.news.ui.overlay.OverlayInfo
import com.tencent.news.ui.overlay.OverlayPayload
import com.tencent.news.ui.overlay.OverlayRequest
import com.tencent.news.usergrowth.model.PendantConfig

class PendantOverlay(name: String, beanClass: Class<PendantConfig>, request: OverlayRequest, bean: OverlayBean, @JvmField var showOnStart: Boolean, @JvmField var dismissible: Boolean = false) : BaseOverlayTask<PendantConfig>(name, beanClass, request, bean) {

    /**
     * Only dismissible pendants are recorded; both factories use the default false.
     */
    override fun shouldRecord(): Boolean {
        return dismissible
    }

    override fun createRecord(data: OverlayPayload<PendantConfig>): OverlayInfo {
        return OverlayInfo(data.bean)
    }

    override fun createDisplayable(group: ViewGroup, payload: OverlayPayload<PendantConfig>, request: OverlayRequest): OverlayDisplayable {
        // Passes this task into the display so the display can refer back to it.
        return PendantDisplayTask(payload, this, group, request, showOnStart)
    }

}
