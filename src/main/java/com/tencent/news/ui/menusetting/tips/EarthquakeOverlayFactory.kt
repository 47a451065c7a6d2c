/*
 * Registers, through OverlayFactory with type 15, a banner overlay creator named "earthquake"
 * whose beans are EarthquakeModel. Each createTask call returns a new EarthquakeOverlay with
 * autoDismiss left at its default of true.
 */
package com.tencent.news.ui.menusetting.tips

import com.tencent.news.ui.overlay.OverlayBean
import com.tencent.news.ui.overlay.OverlayCreator
import com.tencent.news.ui.overlay.OverlayFactory
import com.tencent.news.ui.overlay.OverlayRequest
import com.tencent.news.ui.overlay.OverlayTask
import com.tencent.news.ui.overlay.OverlayType
import com.tencent.news.weather.model.EarthquakeModel

@OverlayFactory(type = 15)
class EarthquakeOverlayFactory : OverlayCreator {
    override val name: String = "earthquake"

    override val type = OverlayType.BANNER

    override val beanClass: Class<*> = EarthquakeModel::class.java

    override fun createTask(
        request: OverlayRequest,
        bean: OverlayBean
    ): OverlayTask = EarthquakeOverlay(
        EarthquakeModel::class.java,
        request,
        bean
    )
}
