/*
 * Pairs HotEvent2 with the list-item codec from JsonCodecRegistry, using KmmHotEvent's generated
 * serializer as the original.
 */
package com.tencent.news.core.list.model

import com.tencent.news.core.platform.JsonCodecRegistry

internal object QnKmmHotEventSerializer : QnCompatSerializer<HotEvent2>(
    codec = JsonCodecRegistry.getListItemCodec(),
    original = KmmHotEvent.serializer(),
)
