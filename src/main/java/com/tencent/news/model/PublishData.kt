/*
 * Derives publishing state and editing permissions from a PublishData record, mostly by parsing
 * its JSON-string fields on demand. Cover, WeChat cover, video, self declaration and channel info
 * are parsed with Gson on each read, and nothing is cached. checkVid, checkDeclare,
 * saveWechatCover and generateUniqueId write results back into the record. Every enable* flag
 * follows isDraftOrUnknown.
 */
package com.tencent.news.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.news.gson.GsonProvider2

const val ORIGIN_IMAGE_KEY = "1"


// region property

// 初始封面
val PublishData.originCover: String?
    get() = if (imgurl_ext.isBlank()) {
        null
    } else {
        // Expects imgurl_ext to be a JSON array of string maps and reads ORIGIN_IMAGE_KEY from the
        // first map, so an empty array or a missing key gives null.
        val json =
            GsonProvider2.getGson().fromJson<List<HashMap<String, String>>>(
                imgurl_ext, object : TypeToken<List<HashMap<String, String>>>() {}.type)
        json?.let {
            if (it.isEmpty()) {
                return@let null
            }
            json.first()[ORIGIN_IMAGE_KEY]
        }
    }

// 初始微信封面
fun PublishData.getOriginWechatCover(): WechatCover? {
    // A parse failure is printed and swallowed, so hasWechatCover reads false for a malformed
    // extBase.
    try {
        return GsonProvider2.getGson().fromJson(extBase, WechatCover::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

// tags信息
val PublishData.tagsModel: ArticleTagsModel?
    get() = if (hasEvent || hasActivity) {
        // An event or activity is added only when it is non-null and its isNull is false, matching
        // hasEvent and hasActivity.
        ArticleTagsModel().apply {
            if (hasEvent) {
                event?.let { eventList.add(it) }
            }
            if (hasActivity) {
                activity?.let { activityList.add(it) }
            }
        }
    } else null

//endregion

fun PublishData.checkVid() {
    // An existing vid is kept. A blank vid is filled from the video JSON, a failed parse leaves it
    // unchanged, and a parsed object without a vid sets it to empty.
    if (!vid.isNullOrBlank()) {
        return
    }
    if (video.isNullOrBlank()) {
        return
    }
    try {
        val videoData = Gson().fromJson(video, VideoData::class.java)
        vid = videoData?.vid ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

// 自行申明
fun PublishData.checkDeclare() {
    // selfDeclare stays untouched when self_declare is blank or fails to parse.
    if (self_declare.isNullOrBlank()) return
    try {
        this.selfDeclare = Gson().fromJson(this.self_declare, SingleItem::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun PublishData.saveWechatCover() {
    // Mirror of getOriginWechatCover: serializing wechatCover into extBase lets later reads parse
    // it back.
    this.extBase = GsonProvider2.getGson().toJson(this.wechatCover)
}

fun PublishData.generateUniqueId() {
    // An existing id is kept, so repeated calls do not change it once set.
    if (uniqueId.isBlank()) {
        uniqueId = this.hashCode().toString()
    }
}

// 是否为草稿或者没有发布
fun PublishData.isDraftOrUnknown() =
    (this.pubFlag == PubFlag.Draft.type || this.pubFlag == PubFlag.Unknow.type)

val PublishData.hasCover: Boolean get() = !this.originCover.isNullOrBlank()
val PublishData.hasWechatCover: Boolean get() = this.getOriginWechatCover() != null
val PublishData.hasVideo: Boolean get() = !this.video.isNullOrBlank()
val PublishData.hasEvent: Boolean get() = this.event?.isNull == false
val PublishData.hasActivity: Boolean get() = this.activity?.isNull == false
val PublishData.hasArticleId: Boolean get() = !this.articleId.isNullOrBlank()

fun PublishData.isApplyOrigin() = this.user_original == 1

fun PublishData.isAllPlatform0() = this.subSource == 121

// 仅分发到 "25" 渠道时不算全平台
fun PublishData.isAllPlatform1() =
    GsonProvider2.getGson().fromJson(
        this.channelDisInfo, ChannelInfo::class.java
    )?.let {
        // Counts as all-platform unless channelDisInfo parses to exactly one entry keyed "25". A
        // null parse result also gives true, because null != true.
        it.size == 1 && it.containsKey("25")
    } != true

/**
 * Either check is enough, e.g. subSource 121 is all-platform even when channelDisInfo names only
 * "25".
 */
fun PublishData.isAllPlatform(): Boolean = this.isAllPlatform1() || this.isAllPlatform0()

fun PublishData.isDraft() = this.pubFlag == PubFlag.Draft.type

// 是否可以编辑原创声明
val PublishData.enableEditOrigin get() = this.isDraftOrUnknown()

// 是否可以编辑微信封面
val PublishData.enableWechatCover get() = this.isDraftOrUnknown()

// 是否可以存草稿
val PublishData.enableSaveDraft get() = this.isDraftOrUnknown()

// 是否可以编辑推送平台
val PublishData.enableEditPlatform get() = this.isDraftOrUnknown()

// 是否可以编辑自建标签
val PublishData.enableEditTags get() = this.isDraftOrUnknown()
