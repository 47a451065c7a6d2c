/*
 * Pairs GuestInfo2 with the list codec from JsonCodecRegistry, using KmmGuestInfo's generated
 * serializer as the original.
 */
package com.tencent.news.core.list.model

import com.tencent.news.core.platform.JsonCodecRegistry

internal object QnKmmGuestInfoSerializer : QnCompatSerializer<GuestInfo2>(
    codec = JsonCodecRegistry.getListCodec(),
    original = KmmGuestInfo.serializer(),
)
