/*
 * Holds one nullable JsonCodec per model type; every slot starts null, stays null until its setter
 * runs, and is cleared by passing null. The getters and setters only read or assign their field.
 * Field names do not match the stored types: listCodec holds the GuestInfo2 codec, listItemCodec
 * the HotEvent2 codec, bannerCodec the NewsModule2 codec and tagCodec the TagInfo2 codec, while
 * channelInfoCodec and feedsItemCodec hold the IChannelInfo and IKmmFeedsItem codecs.
 */
package com.tencent.news.core.platform

import com.tencent.news.core.list.model.GuestInfo2
import com.tencent.news.core.list.model.HotEvent2
import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.list.model.NewsModule2
import com.tencent.news.core.list.model.TagInfo2
import com.tencent.news.qnchannel.api.IChannelInfo

object JsonCodecRegistry {

    private var channelInfoCodec: JsonCodec<IChannelInfo>? = null
    private var listCodec: JsonCodec<GuestInfo2>? = null
    private var listItemCodec: JsonCodec<HotEvent2>? = null
    private var feedsItemCodec: JsonCodec<IKmmFeedsItem>? = null
    private var bannerCodec: JsonCodec<NewsModule2>? = null
    private var tagCodec: JsonCodec<TagInfo2>? = null

    fun getChannelInfoCodec() = channelInfoCodec

    fun getListCodec() = listCodec

    fun getListItemCodec() = listItemCodec

    fun getFeedsItemCodec() = feedsItemCodec

    fun getBannerCodec() = bannerCodec

    fun getTagCodec() = tagCodec

    fun setChannelInfoCodec(codec: JsonCodec<IChannelInfo>?) {
        channelInfoCodec = codec
    }

    fun setListCodec(codec: JsonCodec<GuestInfo2>?) {
        listCodec = codec
    }

    fun setListItemCodec(codec: JsonCodec<HotEvent2>?) {
        listItemCodec = codec
    }

    fun setFeedsItemCodec(codec: JsonCodec<IKmmFeedsItem>?) {
        feedsItemCodec = codec
    }

    fun setBannerCodec(codec: JsonCodec<NewsModule2>?) {
        bannerCodec = codec
    }

    fun setTagCodec(codec: JsonCodec<TagInfo2>?) {
        tagCodec = codec
    }
}
