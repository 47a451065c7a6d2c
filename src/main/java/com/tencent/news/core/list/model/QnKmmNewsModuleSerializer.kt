/*
 * Pairs NewsModule2 with the banner codec from JsonCodecRegistry, using KmmNewsModule's generated
 * serializer as the original.
 */
package com.tencent.news.core.list.model

import com.tencent.news.core.platform.JsonCodecRegistry

internal object QnKmmNewsModuleSerializer : QnCompatSerializer<NewsModule2>(
    codec = JsonCodecRegistry.getBannerCodec(),
    original = KmmNewsModule.serializer(),
)
