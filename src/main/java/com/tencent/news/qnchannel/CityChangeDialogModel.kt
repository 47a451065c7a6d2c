package com.tencent.news.qnchannel

import android.text.style.URLSpan
import android.view.View
import com.tencent.news.dialog.CommonPopDialogReportParams
import com.tencent.news.dialog.CommonPopDialogReportParams4Btn
import com.tencent.news.dialog.model.PopDialogConfig
import com.tencent.news.dialog.model.PopDialogModel
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.submenu.ChannelTabs

class CityChangeDialogModel(
    val cityName: String,
    val channelKey: String
) : PopDialogModel {
    override val tagName: String
        get() = "local_channel_modify_dialog"

    override suspend fun createPopConfig(): PopDialogConfig? {
        // This lookup uses the constructor cityName; the local below shadows it for the dialog
        // text.
        val currentCityChannelInfo = ChannelDataHelper.findChannelInfo(cityName)
        val currentCity = currentCityChannelInfo?.channelName
        val cityChannelInfo = ChannelTabs.getChannelInfo("city_channels", channelKey)
        // May be null if the key is not among city_channels, and the text would then read "null".
        val cityName = cityChannelInfo?.channelName
        // The unnamed last argument false is passed by position after the named ones.
        return PopDialogConfig(
            title = "检测到您当前在$cityName",
            content =  "是否要切换到该城市频道，了解更多城市资讯",
            confirmText = "立即切换$cityName",
            cancelText = "继续浏览$currentCity",
            extraScheme = "",
            extraText = "",
            false,
        )
    }

    override fun getUrlSpanClickHandler(): ((View, URLSpan) -> Unit)? {
        return null
    }

    override fun buildDialogModel(): CommonPopDialogReportParams {
        return CommonPopDialogReportParams(
            originModelId = "em_window_change_city",
            shouldDlAPM = true,
            clickBtnYes = CommonPopDialogReportParams4Btn("em_window_btn", ext = mapOf("window_btn_type" to "yes")),
            clickBtnNo = CommonPopDialogReportParams4Btn("em_window_btn", ext = mapOf("window_btn_type" to "no")),
            clickClose = CommonPopDialogReportParams4Btn("em_close"),
        )
    }
}
