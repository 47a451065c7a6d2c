/*
 * Pairs IKmmFeedsItem with the feeds-item codec from JsonCodecRegistry, using KmmFeedsItem's
 * generated serializer as the original.
 */
package com.tencent.news.core.list.model

import com.tencent.news.core.platform.JsonCodecRegistry

internal object QnKmmFeedsItemSerializer : QnCompatSerializer<IKmmFeedsItem>(
    codec = JsonCodecRegistry.getFeedsItemCodec(),
    original = KmmFeedsItem.serializer(),
)
