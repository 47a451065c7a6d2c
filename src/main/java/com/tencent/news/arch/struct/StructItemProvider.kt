package com.tencent.news.arch.struct

import androidx.annotation.WorkerThread
import com.tencent.news.core.list.model.ListRequestForward
import com.tencent.news.core.page.model.StructPageWidget
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.renews.network.base.command.TNRequestBuilder

/**
 * Struct个性化item提供者接口. 用于根据不同业务定义的item, 提供struct自定义请求参数
 */
interface StructItemProvider {
    /**
     * 获取struct查询类型
     *
     * @return 返回请求类型标识，默认返回-1
     */
    fun getQueryType(): Int {
        // -1 means this provider defines no query type.
        return -1
    }

    /**
     * 判断item是否需要struct化项目来获取数据
     */
    fun needsStructPage(item: Item): Boolean {
        // By default no item uses a struct page; providers must opt in.
        return false
    }

    /**
     * 获取item的唯一标识key
     * @param item 要生成key的item
     * @return 返回item的唯一标识字符串
     */
    fun getItemKey(item: Item): String? {
        // A null key means the item has no custom identity.
        return null
    }
    /**
     * The only member without a default, so every provider must supply it.
     */
    fun getItemUrl(item: Item): String

    /**
     * 构建struct请求参数
     *
     * @param itemType 请求类型
     * @param item 要构建参数的item
     * @return 返回请求参数的Map集合
     */
    fun buildRequestParams(@ListRequestForward itemType: Int, item: Item): Map<String, String>?

    /**
     * 请求struct化的页面数据
     *
     * @param itemType 列表请求类型，参考ListRequestForward常量
     * @param channelModel 频道模型，包含频道相关的配置信息
     * @param item 对应的item对象，包含item的唯一标识等信息
     * @param tnBuilder 网络请求构建器，用于构建具体的网络请求
     * @param cacheKey 页面缓存的key
     * @return 返回解析后的StructPageWidget对象，默认返回null
     */
    @WorkerThread
    fun requestPage(
        @ListRequestForward itemType: Int,
        channelModel: IChannelModel,
        item: Item?,
        tnBuilder: TNRequestBuilder<*>,
        cacheKey: String
    ): StructPageWidget? {
        // A null result means the provider did no request; callers must handle it.
        return null
    }
}
