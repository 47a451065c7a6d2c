/*
 * Builds a GsonBuilder that maps KMM model interfaces to concrete model classes.
 * createKmmModelTypeAdapterFactories turns each interface-to-deserializer pair into a tree type
 * adapter factory that matches only that exact raw type, not subtypes. createKmmModelGson then
 * registers all of those factories on a builder.
 */
package com.tencent.news.model

import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.reflect.TypeToken
import com.tencent.news.core.list.model.GuestInfo2
import com.tencent.news.core.list.model.HotEvent2
import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.list.model.NewsModule2
import com.tencent.news.core.list.model.TagInfo2
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModule
import com.tencent.news.model.pojo.search.HotEvent
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qnchannel.api.IChannelInfo
import com.tencent.news.qnchannel.model.ChannelInfo

/**
 * Makes a fresh builder on each call, so registrations never carry over between callers.
 */
fun createKmmModelGson(): GsonBuilder {
    val builder = GsonBuilder()

    // All six factories match distinct raw types, so their registration order does not decide
    // which one applies.
    for (adapter in createKmmModelTypeAdapterFactories()) {
        builder.registerTypeAdapterFactory(adapter)
    }

    // Returned unbuilt, so callers can add options or adapters before calling create().
    return builder
}

// Maps each KMM interface to the concrete model class Gson should deserialize it as
fun createKmmModelTypeAdapterFactories(): List<TypeAdapterFactory> = listOf<Pair<Class<*>, Any>>(
    (TagInfo2::class.java to ClassDeserializer(TagInfoItem::class.java)),
    (IChannelInfo::class.java to ClassDeserializer(ChannelInfo::class.java)),
    (IKmmFeedsItem::class.java to ClassDeserializer(Item::class.java)),
    (GuestInfo2::class.java to ClassDeserializer(GuestInfo::class.java)),
    (HotEvent2::class.java to ClassDeserializer(HotEvent::class.java)),
    (NewsModule2::class.java to ClassDeserializer(NewsModule::class.java)),
).map { TreeTypeAdapter.newFactoryWithMatchRawType(TypeToken.get(it.first), it.second) }
