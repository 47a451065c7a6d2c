/*
 * Registers the platform Gson-based parsers as the shared codecs in JsonCodecRegistry, so KMM code
 * can serialize and deserialize these models; @file:JvmName fixes the Java class name that holds
 * setupQnKmmModelConvert.
 */
@file:JvmName("QnKmmModelCompatKt")

package com.tencent.news.model

import com.tencent.news.core.platform.JsonCodecRegistry

/*
    设置相关的 codec，用于kmm 序列化和反序列化
 */
fun setupQnKmmModelConvert() {
    JsonCodecRegistry.apply {
        setChannelInfoCodec(ChannelInfoQnKmmParser())
        setFeedsItemCodec(ItemQnKmmParser())
        setListItemCodec(HotEventQnKmmParser())
        setListCodec(GuestInfoQnKmmParser())
        setTagCodec(TagInfoQnKmmParser())
        setBannerCodec(NewsModuleQnKmmParser())
    }
}
