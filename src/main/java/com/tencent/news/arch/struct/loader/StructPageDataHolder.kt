/*
 * Prepares the detail item and page key for struct pages. It has two entry paths: preloading from
 * an Item, and parsing a launch Intent. Both set the item's page type before calling the parent
 * parser, make sure the item has a HotEvent, and finish by computing channelPageKey. The intent
 * path also stores performance info and jump info, and creates a fallback item when none was
 * passed. It also fills a missing channel id and records the event-channel flag. The hotspot flag
 * is read before the key is generated because the key depends on it.
 */
package com.tencent.news.arch.struct.loader

import com.tencent.news.qnchannel.api.isFlag187Set
import com.tencent.news.qnchannel.api.setFlag187
import com.tencent.news.qnchannel.api.setPagePerformanceInfo
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.setDetailItem
import com.tencent.news.qnchannel.api.setInt30
import android.content.Intent

import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.struct.StructItemProvider
import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.core.platform.api.AppConfig
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.HotEvent
import com.tencent.news.model.pojo.tag.isColumnDetail
import com.tencent.news.perf.api.PagePerformanceInfo
import com.tencent.news.qnchannel.api.getJumpInfo
import com.tencent.news.qnchannel.api.setJumpInfo
import com.tencent.news.data.ItemClassifier

import org.json.JSONObject

/**
 * struct 页面协议解析器
 */
open class StructPageDataHolder : DetailPageDataHolder(
    presenter = 99,
    dataFetcher = 99,
    header = 5,
    titleBar = 6,
    bottom = 2
) {

    override var pageCgi: StructItemProvider? = null
    var pageWidget: StructPageWidget? = null

    /**
     * The id comes from the "id" field of the jumpinfo JSON. Null, malformed or id-less jumpinfo
     * yields an empty id rather than an exception.
     */
    private fun createDefaultItem(jumpInfo: String?): Item {
        return Item().apply {
            setId(kotlin.runCatching {
                JSONObject(jumpInfo ?: "").optString("id")
            }.getOrElse { "" })
            articletype = "116"
        }
    }

    /**
     * Checks run in order, so column detail wins over hotspot. The column form applies only while
     * config "fix_column_page_key" is true, which is its default. For example, item id "123" with
     * no column tag and no hotspot flag gives "STRUCT_PAGE_123".
     */
    private fun generateChannelPageKey(item: Item): String {
        return when {
            //专栏详情页
            ItemClassifier.getTagInfo(item).isColumnDetail() && AppConfig.getBoolean("fix_column_page_key", true) -> {
                "STRUCT_PAGE_${item.id}_${ItemClassifier.getTagInfo(item)?.id}"
            }
            //来源于热点tab
            isFlag187Set() -> {
                "STRUCT_PAGE_${item.id}_hotspot"
            }
            //默认的详情页逻辑
            else -> {
                "STRUCT_PAGE_${item.id}"
            }
        }
    }

    /**
     * Returns without change when the extra is missing or not an IChannelModel. It only ever sets
     * the flag, never clears it.
     */
    private fun parseIsShowInHotSpotTab(intent: Intent) {
        val channelModel = intent.getSerializableExtra("com.tencent.news.list.protocol.IChannelModel") as? IChannelModel ?: return

        if (channelModel.isFlag187Set()) {
            setFlag187()
        }
    }

    //预拉取解析
    override fun doParse4Preload(item: Item, channel: String, articleType: Int) {
        item.contextInfo.changePageType("second_timeline")
        super.doParse4Preload(item, channel, articleType)

        // Items without a HotEvent get one whose cms id is the item id.
        if (item.hotEvent == null) {
            item.hotEvent = HotEvent().apply { setCmsId(item.id) }
        }

        channelPageKey = generateChannelPageKey(item)
    }

    //页面加载解析
    override fun doParser(intent: Intent){
        // The page type is changed on the intent's item before the parent parser runs.
        val detailItem = intent.getParcelableExtra<Item>("com.tencent.news.detail")
        detailItem?.contextInfo?.changePageType("second_timeline")
        super.doParser(intent)
        setPagePerformanceInfo(intent.getParcelableExtra<PagePerformanceInfo>("page_performance_info"))
        setJumpInfo(intent.getStringExtra("jumpinfo"))

        // When the parent parser stored no item, a default one built from jumpinfo is stored, so
        // the code below never sees null.
        var item: Item? = getDetailItem()
        if (item == null) {
            item = createDefaultItem(getJumpInfo())
            setDetailItem(item)
        }

        if (item.hotEvent == null) {
            item.hotEvent = HotEvent().apply { setCmsId(item.id) }
        }

        // The channel id extra is used only if the parent left newsChannel empty.
        if (newsChannel.isEmpty()) {
            newsChannel = intent.getStringExtra("com.tencent_news_detail_chlid") ?: ""
        }

        val isEventChannel = intent.getBooleanExtra("isEventChannel", false)
        setInt30(if (isEventChannel) 99 else 98)
        // The event-channel flag is kept both as this int value and as extra data under
        // "isEventChannel".
        setExtraData("isEventChannel", isEventChannel)

        // Must run before the key is generated, since generateChannelPageKey reads the hotspot
        // flag.
        parseIsShowInHotSpotTab(intent)

        channelPageKey = generateChannelPageKey(item)
    }
}
