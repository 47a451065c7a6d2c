/*
 * Turns a raw struct page JSON string into a StructPageWidget, choosing between two parsers and
 * reporting how long parsing took. parseStructPageWithReport is the entry point: it takes the KMM
 * path when the channel's getInt30 value is 98 or the remote flag is on, and the Gson path
 * otherwise. Both paths first attach a WidgetInfo from createPageModel. The Gson path then builds
 * the page from the layout and widget lists, and copies channel names from the pager's channel bar
 * into each channel widget.
 */
package com.tencent.news.arch.struct

import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.arch.struct.widget.channelWidgetOf
import com.tencent.news.core.channel.model.KmmChannelInfo
import com.tencent.news.core.extension.currentMillis
import com.tencent.news.core.extension.copyToList
import com.tencent.news.core.list.model.GuestInfo2
import com.tencent.news.core.list.model.SloTraceLogger
import com.tencent.news.core.list.model.TagInfo2
import com.tencent.news.core.page.model.PageWidgetParser
import com.tencent.news.core.page.model.StructPageLayout
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.core.page.model.WidgetInfo
import com.tencent.news.core.page.model.collectWidgets
import com.tencent.news.core.platform.api.AppConfig
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.QnKmmModelCompat
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnchannel.api.getInt30
import com.tencent.news.qnchannel.api.disableSkin
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.AppEnv

/**
 * The remote flag is read once, on first use, and that value is reused afterwards.
 */
private val enableKmmLazy: Lazy<Boolean> = lazy { RDConfig.getBoolean("enableKmmStructPageWidget", false) }

fun parseStructPageWithReport(
    type: Int,
    model: IChannelModel,
    rawJson: String?,
): StructPageWidget {
    // Null or blank input yields an empty widget with no timing, logging or report.
    if (rawJson.isNullOrBlank()) return StructPageWidget()
    val isKmm = model.getInt30() == 98 || isKmmEnabled()
    val isOpt = AppConfig.getBoolean("enableKtJsonElementParser")
    val ts1 = currentMillis()
    val structPageWidget = if (isKmm) {
        parseStructPageKmm(model, rawJson)
    } else {
        parseStructPage(model, rawJson)
    }
    val timeCost = currentMillis() - ts1
    SloTraceLogger.logElapsed { "StructPageWidget 解析, isKmm=$isKmm, isOpt=$isOpt, 耗时=$timeCost" }
    // The beacon timing event is sent only for version codes below 7410, while the log line above
    // is always written.
    if (AppEnv.getVersionCode() < 7410) {
        BeaconEventBuilder("struct_parse_time_cost")
            .put2("isKmm", isKmm)
            .put2("isOpt", isOpt)
            .put2("timeCost", timeCost)
            .put2("cacheType", model.getInt30())
            .put2("queryType", type)
            .put2("channelKey", model.getChannelKey())
            .report()
    }
    return structPageWidget
}

fun parseStructPageKmm(model: IChannelModel, rawJson: String): StructPageWidget {
    val result = StructPageWidget()
    result.widgetHolder.setWidgetInfo(createPageModel(model))
    result.action.disableSkin = model.disableSkin
    PageWidgetParser.parseAndBuild(result, rawJson)
    return result
}

@Deprecated("后续废弃，迁移到kmm")
fun parseStructPage(model: IChannelModel, rawJson: String): StructPageWidget {
    val result = StructPageWidget()
    result.widgetHolder.setWidgetInfo(createPageModel(model))
    // 解析后台协议
    val pageResponse: StructPageResponse = StructGsonHolder.gson.fromJson(rawJson, StructPageResponse::class.java)
    result.originNetData = pageResponse.originNetData
    // 设置 retCode
    result.retCode = pageResponse.ret
    val data: StructPageResponseData? = pageResponse.data
    // 先转成String, 再转成对象
    val layoutStr = data?.layout?.toString()
    // With no data or no layout, layoutStr is null, and Gson returns a null layout for a null
    // string.
    val pageLayout = StructGsonHolder.gson.fromJson(layoutStr, StructPageLayout::class.java)
    result.buildPageWithLayout(data?.widget_list, data?.widget_group, pageLayout)
    // 1. 获取标签列表
    // 2. 将标签, 设置到 channel_widget 中
    val pager = result.pager
    val channelList = pager?.channelBar?.data?.channel_list
    // 遍历所有的 channel_widget
    result.channelWidgets.forEach {
        val channel_info = it.data?.channel_info
        // Matches a channel whose id equals the widget's channel key; a widget with no match, or a
        // match with an empty name, keeps its current name.
        val channel_name = channelList?.find { item ->
            item.channel_id == channel_info?.getChannelKey()
        }?.channel_name
        if (channel_name.isNullOrEmpty()) return@forEach
        // Only ChannelInfo and KmmChannelInfo get the name; any other channel info type is left
        // unchanged.
        when (channel_info) {
            is ChannelInfo -> channel_info.channel_name = channel_name
            is KmmChannelInfo -> channel_info.channel_name = channel_name
        }
    }
    return result
}

fun isKmmEnabled() = enableKmmLazy.value

fun List<StructWidget>.toItemList(): List<Item> {
    // Flattens the widgets through collectWidgets, adapts them to Item through the compat layer,
    // and copies the result into a list.
    return QnKmmModelCompat.compatItem(collectWidgets(this)).copyToList()
}

fun createPageModel(model: IChannelModel): WidgetInfo {
    // userInfo and tagInfo start as null, and the channel widget is rebuilt from the model on each
    // call.
    return object : WidgetInfo {
        override var userInfo: GuestInfo2? = null
        override var tagInfo: TagInfo2? = null
        override fun getChannelWidget() = channelWidgetOf(model)
    }
}
