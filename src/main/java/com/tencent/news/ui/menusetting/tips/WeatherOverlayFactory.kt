/*
 * Registers, through OverlayFactory with type 4, a banner overlay creator named "weather" whose
 * beans are WeatherDataNew. Each createTask call returns a new WeatherOverlay with autoDismiss
 * left at its default of true.
 */
package com.tencent.news.ui.menusetting.tips

import com.tencent.news.ui.overlay.OverlayBean
import com.tencent.news.ui.overlay.OverlayCreator
import com.tencent.news.ui.overlay.OverlayFactory
import com.tencent.news.ui.overlay.OverlayRequest
import com.tencent.news.ui.overlay.OverlayTask
import com.tencent.news.ui.overlay.OverlayType
import com.tencent.news.weather.model.WeatherDataNew

@OverlayFactory(type = 4)
class WeatherOverlayFactory : OverlayCreator {
    override val name: String = "weather"

    override val type = OverlayType.BANNER

    override val beanClass: Class<*> = WeatherDataNew::class.java

    override fun createTask(
        request: OverlayRequest,
        bean: OverlayBean
    ): OverlayTask = WeatherOverlay(
        WeatherDataNew::class.java,
        request,
        bean
    )
}
