/*
 * Exposes the bottom related card's title as a KeyProvider service; it registers with the list
 * adapter when constructed and reads the current container afresh on each getKey call.
 */
package com.tencent.news.kkvideo.shortvideo.behavior

import com.tencent.news.kkvideo.shortvideo.BaseShortVideoManager
import com.tencent.news.kkvideo.shortvideov2.api.CareCardApi
import com.tencent.news.kkvideo.shortvideov2.api.KeyProvider
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer
import com.tencent.news.video.relate.core.RelateItemData

/**
 * 提供底部关联卡片标题的服务
 */
internal class BottomRelateServiceImpl(
    private val sourceProvider: () -> ShortVideoContainer,
    private val context: BaseShortVideoManager,
): KeyProvider {

    init {
        context.getListAdapter()?.registerService(KeyProvider::class.java, this)
    }

    /**
     * Yields null unless the container is a CareCardApi whose related data has type 7 and a String
     * title.
     */
    override fun getKey(): String? {
        return bottomRelateData
            ?.takeIf { it.type == 7 }
            ?.title
            ?.let { it as? String }
    }

    private val bottomRelateData: RelateItemData? get() = (sourceProvider.invoke() as? CareCardApi)?.bottomRelateData()
}
