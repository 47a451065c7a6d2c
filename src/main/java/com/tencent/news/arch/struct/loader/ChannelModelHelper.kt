/*
 * Builds and configures channel models from a page model, and records preload state in numbered
 * extras on them. createAllChannelModel builds the "all" model and runs initChannelModel before
 * applyChannelFlags, so the preload extras are written after the defaults. applyChannelFlags
 * chooses markPinned or markSubscribed, which write extra 74 or 76 plus 75. isPinned, isSubscribed
 * and getSavedIndex read those same keys back.
 */
package com.tencent.news.arch.struct.loader

import com.tencent.news.arch.struct.widget.getPageWidget
import com.tencent.news.arch.struct.widget.setChannelWidget
import com.tencent.news.core.page.model.findResetRequest
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.list.protocol.PreloadOptions
import com.tencent.news.qnchannel.api.setChannelState
import com.tencent.news.qnchannel.api.getSelectedRankId
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.setString60
import com.tencent.news.qnchannel.api.setSpecialChannelFlag
import com.tencent.news.qnchannel.api.setSelectedRankId
import com.tencent.news.qnchannel.api.setInt31
import com.tencent.news.qnchannel.api.setInt30
import com.tencent.news.qnchannel.api.setHotEventCmsId
import com.tencent.news.qnchannel.api.hasSpecialChannelFlag
import com.tencent.news.qnchannel.api.getIntExtra
import com.tencent.news.qnchannel.api.getBooleanExtra
import com.tencent.news.qnchannel.api.getBooleanByKey
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.ui.page.component.GlobalListModel
import com.tencent.news.ui.page.component.createGlobalListModel

/**
 * 频道模型助手
 *
 * 负责频道的模型创建和配置管理，
 * 包括普通频道模型配置和"综合"频道模型创建。
 */
object ChannelModelHelper {

    /**
     * 创建"综合"频道模型
     *
     * 从页面模型中提取配置，创建全局频道模型。
     *
     * @param pageModel 页面模型，携带配置
     * @param options 预加载选项
     * @return 配置好的"综合"频道模型
     */
    @JvmStatic
    fun createAllChannelModel(pageModel: IPageModel, options: PreloadOptions?): GlobalListModel {
        // 构建"综合"频道信息
        val others = ChannelInfo().apply {
            // initChannelModel compares the model's channelKey against this same "all" literal
            // when deciding to write 98.
            channel_id = "all"
            channel_name = "综合"
            show_type = 143
        }

        val model = createGlobalListModel(others, pageModel)

        // 初始化频道模型
        initChannelModel(model, pageModel)

        // 设置预加载标志
        applyChannelFlags(model, options)

        // 传递事件标记
        model.setExtraData(
            "isEventChannel",
            pageModel.getBooleanByKey("isEventChannel", false),
        )

        return model
    }

    /**
     * 初始化频道模型的基本属性
     *
     * @param model 目标频道模型
     * @param pageModel 页面模型
     */
    @JvmStatic
    fun initChannelModel(model: IChannelModel, pageModel: IPageModel) {
        // 设置刷新方向
        model.setString60("bottom")

        // 设置展示类型
        model.setInt31(13)

        // 设置频道状态
        model.setChannelState(1)

        // 如果是"综合"频道，写入类型 98
        if (model.channelKey == "all") {
            // 98 can be written twice: here for the "all" key, and again below when the matched
            // page widget carries a reset request.
            model.setInt30(98)
        }

        // 设置频道部件
        getPageWidget(pageModel)
            ?.channelWidgets
            ?.firstOrNull { it.data?.channel_info?.getChannelKey() == model.channelKey }
            ?.let { channelWidget ->
                setChannelWidget(model, channelWidget)
                // 如果有重置请求，写入类型 98
                if (findResetRequest(channelWidget) != null) {
                    // The widget is attached before resetChannelFlags runs, so the refresh-request
                    // check uses this page widget. If no page widget has a matching channel key,
                    // the model keeps its old widget and its flags are not reset.
                    model.setInt30(98)
                }
                // 清除标志
                resetChannelFlags(model)
            }

        // 传递选中的榜单 ID
        model.setSelectedRankId(pageModel.getSelectedRankId())

        // 设置热点事件标识
        model.setHotEventCmsId(ItemClassifier.getHotEventCmsId(pageModel.getDetailItem()),
        )

        // 传递特殊频道标记
        if (pageModel.hasSpecialChannelFlag()) {
            // This method only adds the mark. A model that already carries it keeps it when the
            // page has none.
            model.setSpecialChannelFlag()
        }
    }

    /**
     * 应用频道标志
     *
     * 根据预加载选项设置不同的标志位
     *
     * @param model 频道模型
     * @param options 预加载选项
     */
    @JvmStatic
    fun applyChannelFlags(model: IChannelModel?, options: PreloadOptions?) {
        // Null options leave the model untouched. A null model is tolerated because the mark
        // functions use safe calls.
        if (options == null) return

        // A non-positive age stops everything, and a preload request wins over cache reuse.
        // Example: age 300 with both booleans true writes 74=true and 75=300 only. Age 0 writes
        // nothing, and age 300 with both booleans false also writes nothing.
        when {
            // 值不大于 0 时不进行任何标志设置
            options.reusePreloadCacheAge <= 0 -> return

            // 如果是预加载请求
            options.isPreloadRequest -> {
                markPinned(model, options.reusePreloadCacheAge)
            }

            // 如果启用了预加载缓存复用
            options.enableReusePreloadCache -> {
                markSubscribed(model, options.reusePreloadCacheAge)
            }
        }
    }

    /**
     * 判断频道是否被订阅
     *
     * @param model 频道模型
     * @return 如果频道被订阅返回 true
     */
    @JvmStatic
    fun isSubscribed(model: IChannelModel?): Boolean {
        // Reads key 76, which markSubscribed sets.
        return model.getBooleanExtra(76, false)
    }

    /**
     * 获取保存的索引位置
     *
     * @param model 频道模型
     * @return 保存的索引位置，未保存返回 -1
     */
    @JvmStatic
    fun getSavedIndex(model: IChannelModel?): Int {
        // Reads key 75, which markPinned and markSubscribed fill with the ttl. Returns -1 when
        // neither has run.
        return model.getIntExtra(75, -1)
    }

    /**
     * 判断频道是否被置顶
     *
     * @param model 频道模型
     * @return 如果频道被置顶返回 true
     */
    @JvmStatic
    fun isPinned(model: IChannelModel?): Boolean {
        // Reads key 74, which markPinned sets.
        return model.getBooleanExtra(74, false)
    }

    /**
     * 标记频道为置顶
     *
     * @param model 频道模型
     * @param ttl 预加载缓存复用时长
     */
    @JvmStatic
    fun markPinned(model: IChannelModel?, ttl: Int) {
        // Key 75 is shared with markSubscribed, so whichever mark runs last decides the stored
        // ttl.
        model?.setExtraData(74, true)
        model?.setExtraData(75, ttl)
    }

    /**
     * 标记频道为已订阅
     *
     * @param model 频道模型
     * @param ttl 预加载缓存复用时长
     */
    @JvmStatic
    fun markSubscribed(model: IChannelModel?, ttl: Int) {
        // Key 74 is not cleared, so a model marked by both methods keeps both flags.
        model?.setExtraData(76, true)
        model?.setExtraData(75, ttl)
    }
}
