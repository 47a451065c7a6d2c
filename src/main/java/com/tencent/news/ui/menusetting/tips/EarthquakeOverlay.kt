/*
 * Turns an EarthquakeModel overlay payload into a displayable for tip style 1104. The model
 * travels in a Bundle that EarthquakeReminderTask later reads. When autoDismiss is on,
 * createRecord describes the shown overlay by region code and cms id.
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
import com.tencent.news.weather.model.EarthquakeModel

class EarthquakeOverlay(
    clazz: Class<EarthquakeModel>,
    request: OverlayRequest,
    bean: OverlayBean,
    private val autoDismiss: Boolean = true
) : BaseOverlayTask<EarthquakeModel>(
    "earthquake",
    clazz,
    request,
    bean
) {

    override fun createDisplayable(
        container: ViewGroup,
        payload: OverlayPayload<EarthquakeModel>,
        request: OverlayRequest
    ): OverlayDisplayable? {
        // Returns null when the payload value is not an EarthquakeModel, so nothing is displayed.
        val data = payload.value as? EarthquakeModel ?: return null
        // 1104：地震预警提示
        return TipsDisplayTask(
            styleId = 1104,
            args = Bundle().apply {
                // The key "earthquake_data" must match the one EarthquakeReminderTask reads back.
                putSerializable("earthquake_data", data)
            }
        )
    }

    /**
     * Recording follows autoDismiss, which is true unless the constructor is given false.
     */
    override fun shouldRecord(): Boolean = autoDismiss

    override fun createRecord(payload: OverlayPayload<EarthquakeModel>): OverlayInfo {
        val cmsId = payload.value.cmsId
        val adCode = payload.value.adCode
        // Example: adCode "110000" with a null cmsId gives scene "earthquake_110000" and params
        // cmsid "" and adcode "110000". A null adCode yields scene "earthquake_null" while its
        // param is "".
        return OverlayInfo(
            bean = payload.bean,
            scene = "earthquake_${adCode}",
            params = mapOf(
                "cmsid" to cmsId.orEmpty(),
                "adcode" to adCode.orEmpty()
            )
        )
    }
}
