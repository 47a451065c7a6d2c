/*
 * Supplies the content and reporting parameters for one channel's recommendation popup.
 * createPopConfig reads rec_title, rec_desc, rec_confirm and rec_cancel from the channel's info.
 * The title and description fall back to empty strings, and the button texts fall back to fixed
 * defaults. The popup has no icons and hides its close button. buildDialogModel gives the report
 * element ids, and the two buttons differ only by window_btn_type.
 */
package com.tencent.news.ui.mainchannel.controller

import android.text.style.URLSpan
import android.view.View
import com.tencent.news.dialog.CommonPopDialogReportParams
import com.tencent.news.dialog.CommonPopDialogReportParams4Btn
import com.tencent.news.dialog.model.PopDialogConfig
import com.tencent.news.dialog.model.PopDialogModel
import com.tencent.news.qnchannel.api.ChannelInfoUtils
import com.tencent.news.submenu.ChannelDataHelper

class OperateRecDialogModel(private val channelId: String) : PopDialogModel {
    override val tagName: String = "operate_channel_modify_dialog"

    override suspend fun createPopConfig(): PopDialogConfig {
        val channelJo = ChannelDataHelper.findChannelInfo(channelId)
        val title = ChannelInfoUtils.getStringValue(channelJo, "rec_title").orEmpty()
        val desc = ChannelInfoUtils.getStringValue(channelJo, "rec_desc").orEmpty()
        // Only a null value falls back to the default text. An empty string from the config is
        // kept, which leaves the button blank.
        val positiveText = ChannelInfoUtils.getStringValue(channelJo, "rec_confirm") ?: "好的，试试看"
        val negativeText = ChannelInfoUtils.getStringValue(channelJo, "rec_cancel") ?: "不喜欢，残忍拒绝"
        return PopDialogConfig(
            title = title,
            content = desc,
            confirmBtnText = positiveText,
            cancelBtnText = negativeText,
            iconUrl = "",
            iconNightUrl = "",
            hideCloseBtn = true
        )
    }

    /**
     * Returning null means no handler is supplied for link spans in the content.
     */
    override fun getUrlSpanClickHandler(): ((View, URLSpan) -> Unit)? = null

    /**
     * Both buttons share the em_window_btn id, and only the yes or no in window_btn_type tells
     * them apart in reports.
     */
    override fun buildDialogModel(): CommonPopDialogReportParams = CommonPopDialogReportParams(
        elementId = "em_window_channel_rank",
        enableDtLogicParent = true,
        positiveParams = CommonPopDialogReportParams4Btn(
            elementId = "em_window_btn",
            elementParams = mapOf("window_btn_type" to "yes")
        ),
        negativeParams = CommonPopDialogReportParams4Btn(
            elementId = "em_window_btn",
            elementParams = mapOf("window_btn_type" to "no")
        ),
        closeParams = CommonPopDialogReportParams4Btn(
            elementId = "em_close"
        )
    )
}
