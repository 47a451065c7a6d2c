/*
 * Turns a WeatherDataNew overlay payload into a displayable for tip style 1103, carrying the model
 * in a Bundle under "weather_data_new". When autoDismiss is on, createRecord describes the shown
 * overlay by city name and the level code of the first weather alarm. This lets records tell apart
 * different cities and alarm levels.
 */
package com.tencent.news.ui.menusetting.tips

import android.os.Bundle
import android.view.ViewGroup
import com.tencent.news.ui.overlay.BaseOverlayTask
import com.tencent.news.ui.overlay.OverlayBean
import com.tencent.news.ui.overlay.OverlayDisplayable
import com.tencent.news.ui.overlay.OverlayInfo
import com.tencent.news.ui.overlay.OverlayPayload
import com.tencent.news.ui.overlay.OverlayRequest
import com.tencent.news.ui.overlay.TipsDisplayTask
import com.tencent.news.weather.model.WeatherDataNew

class WeatherOverlay(
    clazz: Class<WeatherDataNew>,
    request: OverlayRequest,
    bean: OverlayBean,
    private val autoDismiss: Boolean = true
) : BaseOverlayTask<WeatherDataNew>(
    "weather",
    clazz,
    request,
    bean
) {

    override fun createDisplayable(
        container: ViewGroup,
        payload: OverlayPayload<WeatherDataNew>,
        request: OverlayRequest
    ): OverlayDisplayable? {
        // Returns null when the payload value is not a WeatherDataNew, so nothing is displayed.
        val data = payload.value as? WeatherDataNew ?: return null
        // 1103：天气提示
        return TipsDisplayTask(
            styleId = 1103,
            args = Bundle().apply {
                putSerializable("weather_data_new", data)
            }
        )
    }

    /**
     * Recording follows autoDismiss, which is true unless the constructor is given false.
     */
    override fun shouldRecord(): Boolean = autoDismiss

    override fun createRecord(payload: OverlayPayload<WeatherDataNew>): OverlayInfo {
        // Only the first alarm counts. A missing weather object or an empty alarm list leaves
        // levelCode null.
        val levelCode = payload.value.weather?.getAlarm()?.firstOrNull()?.levelCode
        val cityName = payload.value.cityInfo.cityName
        // Example: cityName "A" with levelCode "02" gives scene "A_02". A null levelCode gives
        // "A_null" while the level_code param is "".
        return OverlayInfo(
            bean = payload.bean,
            scene = "${cityName}_${levelCode}",
            params = mapOf(
                "level_code" to levelCode.orEmpty(),
                "cname" to cityName.orEmpty()
            )
        )
    }
}
