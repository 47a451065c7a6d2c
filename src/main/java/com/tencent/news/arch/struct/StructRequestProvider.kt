package com.tencent.news.arch.struct

import androidx.annotation.WorkerThread
import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.renews.network.base.command.TNRequestBuilder

/**
 * struct请求提供者接口
 */
interface StructRequestProvider {
    /**
     * 获取StructPage的缓存Key
     *
     * @param type 请求类型
     * @param model Channel模型
     * @return 缓存Key
     */
    fun buildCacheKey(type: Int, model: IChannelModel): String

    /**
     * 获取请求参数
     *
     * @param type 请求类型
     * @param model Channel模型
     * @return 请求参数Map, 可为null
     */
    fun buildRequestParams(
        type: Int,
        model: IChannelModel
    ): Map<String, String>?

    /**
     * 请求StructPage
     *
     * @param type 请求类型
     * @param model Channel模型
     * @param tnBuilder 网络请求构建器
     * @param cacheKey 缓存key
     * @return 解析后的StructPageWidget, 可为null
     */
    @WorkerThread
    fun requestPage(
        type: Int,
        model: IChannelModel,
        tnBuilder: TNRequestBuilder<*>,
        cacheKey: String
    ): StructPageWidget?

    /**
     * 获取缓存类型, 默认返回-1
     */
    fun getCacheType(model: IChannelModel): Int {
        // -1 means no specific cache type. parseStructPageWithReport treats only 98 as forcing KMM
        // parsing.
        return -1
    }
}
