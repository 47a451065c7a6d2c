/*
 * Runs a detail-page data request ahead of time for an item and returns the outcome through an
 * ItemCallback. onItemActionWithCallback checks the subclass's canPreload, then builds a fresh
 * StructPageDataLoader and holder, parses the item into the holder and sets the holder as its own
 * page model. PreloadCallback reports each result to the listener. On success with a
 * StructPageWidget, it stores the widget in the owner's pageWidget, lets each header list widget
 * react, and calls onWidgetPreloaded. Subclasses supply canPreload and isPreloadAllowed and may
 * override onWidgetPreloaded.
 */
package com.tencent.news.arch.struct.loader

import androidx.annotation.WorkerThread
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.framework.entry.ItemActionListener
import com.tencent.news.framework.entry.ItemCallback
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.getChannelPath
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.page.framework.DataCallback
import com.tencent.news.page.framework.findPresenter
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.news.ui.mainchannel.NewsChannelLog

/**
 * 页面预加载抽象基类
 * 负责预创建页面数据
 */
abstract class StructPagePreloader(channelType: Int) : ItemActionListener {

    /**
     * Holds the most recent successfully preloaded widget. PreloadCallback overwrites it on each
     * success, and nothing here clears it.
     */
    var pageWidget: StructPageWidget? = null

    /**
     * Mutable and read on every call, so a change affects the next preload check and parse.
     */
    var channelType = channelType

    override fun onItemActionWithCallback(item: Item, key: String, call: Int, listener: ItemCallback) {
        // A rejected item is answered at once with success and allowed both false, and no loader
        // is created.
        if (!canPreload(item, key, this.channelType)) {
            listener.onResult(item, false, false)
            return
        }

        val dataLoader = StructPageDataLoader()
        // Each call creates its own loader and holder, so separate preloads share only the owner's
        // pageWidget.
        val dataHolder = dataLoader.onCreateDataHolder()
        dataHolder.doParse4Preload(item, key, this.channelType)
        ChannelPageHelper.setPageModel(dataHolder, dataHolder)

        NewsChannelLog.logFormatted(
            dataHolder.getChannelPath(),
            "Data",
            "开始预请求事件底层页: ${ItemStaticMethod.getDebugStr(item)}",
        )

        findPresenter(dataHolder)?.removeEventSink(
            PreloadCallback(
                holder = dataHolder,
                item = item,
                listener = listener,
                owner = this,
            ),
        )
    }

    /**
     * 检查是否支持该场景的预加载
     *
     * @param item Item信息
     * @param key 键
     * @param channelType 场景类型
     * @return 如果支持该场景的预加载则返回 true，否则返回 false
     */
    abstract fun canPreload(item: Item, key: String, channelType: Int): Boolean

    /**
     * 检查是否允许预加载
     *
     * @return 预加载是否被允许
     */
    abstract fun isPreloadAllowed(): Boolean

    /**
     * 预加载成功后的回调
     *
     * @param target 预加载得到的 StructPageWidget
     */
    @WorkerThread
    open fun onWidgetPreloaded(target: StructPageWidget) = Unit

    class PreloadCallback(
        private val holder: DetailPageDataHolder,
        private val item: Item,
        private val listener: ItemCallback,
        private val owner: StructPagePreloader,
    ) : DataCallback {

        override fun onResult(success: Boolean, content: Any?) {
            NewsChannelLog.logDebug(
                holder.getChannelPath(),
                "Data",
                "预请求事件底层页成功: $success, ${ItemStaticMethod.getDebugStr(item)}",
            )

            // The listener is called before the checks below, so it also hears about failures and
            // about content that is not a StructPageWidget. The third argument comes from
            // isPreloadAllowed at that moment, not from success.
            listener.onResult(item, success, owner.isPreloadAllowed())

            if (!success) {
                return
            }

            if (content !is StructPageWidget) {
                return
            }

            // Stored before the header widgets and the hook run, so an onWidgetPreloaded override
            // can already read pageWidget.
            owner.pageWidget = content
            for (widget: StructWidget in content.getHeaderListWidgets()) {
                widget.onDataPreload()
            }

            owner.onWidgetPreloaded(content)
        }

        override fun onDataLoaded(newsModels: List<IChannelModel>, curMod: String) {
            // 预加载不处理频道列表
        }
    }
}
