/*
 * Pairs TagInfo2 with the tag codec from JsonCodecRegistry, using KmmTagInfo's generated
 * serializer as the original.
 */
package com.tencent.news.core.list.model

import com.tencent.news.core.platform.JsonCodecRegistry

internal object QnKmmTagInfoSerializer : QnCompatSerializer<TagInfo2>(
    codec = JsonCodecRegistry.getTagCodec(),
    original = KmmTagInfo.serializer(),
)
