/*
 * Maps an integer type to a StructRequestProvider found through a class-name query over
 * StructChannelCgi registrations, and forwards channel-model requests to it. Model-based helpers
 * read the type from the model via getInt30, pick the provider, then call it. Most of them wrap
 * this in runCatching, so any exception becomes null, -1 or false.
 */
package com.tencent.news.arch.struct

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.newslist.entry.CacheType
import com.tencent.news.qnchannel.api.getInt30
import com.tencent.renews.network.base.command.TNRequestBuilder

@HighOrderRegister(StructChannelCgi::class)
object StructChannelRegistry {

    @RegisterTable
    lateinit var classTable: HighOrderRegistry<StructRequestProvider>

    init {
        // 按类名查找已注册的 StructChannelCgi 实现
        classTable = ObjectHighOrderQuery<StructRequestProvider>("com.tencent.news.arch.struct.StructChannelCgi")
    }

    /**
     * Returns null when no provider is registered for type.
     */
    fun getChannelCgi(type: Int): StructRequestProvider? {
        return classTable.find(type)
    }

    /**
     * Whether a struct channel cgi is registered for this cache type.
     */
    fun isStructChannel(type: Int): Boolean {
        return getChannelCgi(type) != null
    }

    fun getChannelCgiByModel(model: IChannelModel?): StructRequestProvider? {
        val type = model.getInt30()
        return getChannelCgi(type)
    }

    /**
     * Yields -1 when the model is null, no provider matches, the provider returns null, or
     * anything throws.
     */
    fun getChannelType(model: IChannelModel?): Int {
        return runCatching {
            model?.let { m ->
                getChannelCgiByModel(m)?.getCacheType(m)
            }
        }.getOrNull() ?: -1
    }

    /**
     * The provider is chosen by the model's own type; the type argument is only handed on to
     * buildCacheKey.
     */
    fun getChannelKey(type: Int, model: IChannelModel?): String? {
        return runCatching {
            model?.let { m ->
                getChannelCgiByModel(m)?.buildCacheKey(type, m)
            }
        }.getOrNull()
    }

    fun getChannelParams(type: Int, model: IChannelModel?): Map<String, String>? {
        return runCatching {
            model?.let { m ->
                getChannelCgiByModel(m)?.buildRequestParams(type, m)
            }
        }.getOrNull()
    }

    /**
     * There is no runCatching here, so an exception from the lookup or from requestPage reaches
     * the caller.
     */
    fun createPageWidget(type: Int, model: IChannelModel?, builder: TNRequestBuilder<*>, ch: String): StructPageWidget? {
        return model?.let {
            getChannelCgiByModel(it)?.let { struct ->
                struct.requestPage(type, it, builder, ch)
            }
        }
    }

    fun supportsCacheType(@CacheType type: Int): Boolean {
        return runCatching { getChannelCgi(type) != null }.getOrDefault(false)
    }
}
