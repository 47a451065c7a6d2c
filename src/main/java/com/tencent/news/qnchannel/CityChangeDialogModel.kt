/*
 * Supplies the content and reporting setup for a pop dialog that offers a switch to a city
 * channel. createPopConfig looks up the current city's name with ChannelDataHelper.findChannelInfo
 * and the target city's name from the city_channels group by channelKey, then builds the title and
 * button texts from them. buildDialogModel gives the element ids used to report dialog exposure
 * and button clicks.
 */
package com.tencent.news.qnchannel

import android.text.style.URLSpan
import android.view.View
import com.tencent.news.dialog.CommonPopDialogReportParams
import com.tencent.news.dialog.CommonPopDialogReportParams4Btn
import com.tencent.news.dialog.model.PopDialogConfig
import com.tencent.news.dialog.model.PopDialogModel
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.submenu.getChannelInfo

class CityChangeDialogModel(
    val cityName: String,
    val channelKey: String
) : PopDialogModel {
    override val tagName: String
        get() = "local_channel_modify_dialog"

    override suspend fun createPopConfig(): PopDialogConfig {
        val currentCityChannelInfo = ChannelDataHelper.findChannelInfo(cityName)
        val currentCity = currentCityChannelInfo?.channelName
        val cityChannelInfo = getChannelInfo("city_channels", channelKey)
        // This local cityName shadows the constructor property. The title and confirm text
        // therefore use the channel name found by channelKey, while the constructor's cityName
        // only drives the current-city lookup above.
        val cityName = cityChannelInfo?.channelName
        // Icons stay empty and the close button is shown (hideCloseBtn false).
        return PopDialogConfig(
            title = "检测到您当前在$cityName",
            content =  "是否要切换到该城市频道，了解更多城市资讯",
            confirmBtnText = "立即切换$cityName",
            cancelBtnText = "继续浏览$currentCity",
            iconUrl = "",
            iconNightUrl = "",
            hideCloseBtn = false,
        )
    }

    override fun getUrlSpanClickHandler(): ((View, URLSpan) -> Unit)? {
        return null
    }

    override fun buildDialogModel(): CommonPopDialogReportParams {
        return CommonPopDialogReportParams(
            elementId = "em_window_change_city",
            enableDtLogicParent = true,
            positiveParams = CommonPopDialogReportParams4Btn("em_window_btn", elementParams = mapOf("window_btn_type" to "yes")),
            negativeParams = CommonPopDialogReportParams4Btn("em_window_btn", elementParams = mapOf("window_btn_type" to "no")),
            closeParams = CommonPopDialogReportParams4Btn("em_close"),
        )
    }
}
