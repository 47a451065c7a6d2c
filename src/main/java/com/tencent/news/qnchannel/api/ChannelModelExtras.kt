/*
 * Gives typed, null-tolerant read and write access to the loosely typed extras an IChannelModel
 * carries, keyed either by ChannelModelExtraKey integers or by plain strings. Most getters go
 * through the five helpers at the top, which ask getChannelExtra or getExtra for a class and fall
 * back to a default when the answer is null. Ints are requested as Number and narrowed with toInt,
 * so a stored Long also reads back as an Int. Setters write straight through setExtraData. Entity
 * fields come from the IChannelInfo that a ChannelInfoHolder exposes. Several predicates combine
 * stored values with channelKey or channelShowType, and some slots are written with an inverted
 * meaning, so a reader and its writer must agree on both the key and its polarity.
 */
@file:JvmName("ChannelModelExtras")

package com.tencent.news.qnchannel.api

import android.text.TextUtils
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.tencent.news.config.ChannelModelExtraKey
import com.tencent.news.core.list.model.ArticleCategory
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.toLongOrZero
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.getChannelExtra
import com.tencent.news.list.protocol.getExtra
import com.tencent.news.model.pojo.CellUiStyle
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.is724Composite
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.perf.api.PagePerformanceInfo
import com.tencent.news.utils.text.StringUtil
import org.json.JSONObject

// region typed access helpers

fun IChannelModel?.getIntExtra(@ChannelModelExtraKey key: Int, defVal: Int = 0): Int =
    getChannelExtra(key, Number::class.java)?.toInt() ?: defVal

/**
 * A blank stored string comes back unchanged; only a null result from getChannelExtra is replaced
 * by defVal (compare getString173, which maps blank to null).
 */
fun IChannelModel?.getStringExtra(@ChannelModelExtraKey key: Int, defVal: String = ""): String =
    getChannelExtra(key, String::class.java) ?: defVal

/**
 * Boolean::class.javaObjectType is the boxed java.lang.Boolean class, which matches a stored
 * Boolean object; Boolean::class.java would be the primitive boolean class.
 */
fun IChannelModel?.getBooleanExtra(@ChannelModelExtraKey key: Int, defVal: Boolean = false): Boolean =
    getChannelExtra(key, Boolean::class.javaObjectType) ?: defVal

/**
 * Same fallback rule as getStringExtra, but for extras stored under a string name instead of a
 * ChannelModelExtraKey.
 */
fun IChannelModel?.getStringByKey(key: String, defVal: String = ""): String =
    getExtra(key, String::class.java) ?: defVal

fun IChannelModel?.getBooleanByKey(key: String, defVal: Boolean = false): Boolean =
    getExtra(key, Boolean::class.javaObjectType) ?: defVal

// endregion

// region entity info

val IChannelModel?.channelInfo: IChannelInfo?
    get() = (this as? ChannelInfoHolder)?.channelInfo

/**
 * Null when the model is not a ChannelInfoHolder or holds no channel info; the three properties
 * below turn that null into "" or 0.
 */
val IChannelModel?.entityInfo: IEntityInfo?
    get() = channelInfo?.entityInfo

val IChannelModel?.entityId: String
    get() = entityInfo?.entityId ?: ""

val IChannelModel?.entityGroup: String
    get() = entityInfo?.entityGroup ?: ""

val IChannelModel?.groupType: Int
    get() = entityInfo?.groupType ?: 0

// Entity parameters of the channel, without empty values
val IChannelModel?.entityParams: Map<String, String>
    get() = mapOf(
        "channel_entity_id" to StringUtil.nullToEmpty(entityInfo?.entityId),
        "channel_group_id" to StringUtil.nullToEmpty(entityInfo?.entityGroup),
        "channel_group_type" to StringUtil.nullToEmpty(entityInfo?.groupType?.toString())
    ).filterValues { !it.isNullOrEmpty() }

/**
 * The write happens only when extraInfo is a MutableMap at runtime; otherwise, or when there is no
 * channel info, the call does nothing.
 */
fun IChannelModel?.setRequestCgi(requestCgi: String) {
    (channelInfo?.extraInfo as? MutableMap<String, String>)?.put("request_cgi", requestCgi)
}

fun IChannelModel?.getRequestCgi(): String? {
    // A blank value, such as a string of spaces, becomes null, so callers need only a null check.
    return channelInfo.getChannelRequestCgi()?.takeIf { it.isNotBlank() }
}

// endregion

// region int values

fun IChannelModel?.getInt29(defVal: Int = -1): Int = getIntExtra(29, defVal)

/**
 * Defaults differ per key: getInt29 falls back to -1, getInt30 and the later ones to 0, while
 * getInt31 and getInt32 make the caller pass a default.
 */
fun IChannelModel.setInt29(value: Int) = setExtraData(29, value)

fun IChannelModel?.getInt30(defVal: Int = 0): Int = getIntExtra(30, defVal)

fun IChannelModel.setInt30(value: Int) = setExtraData(30, value)

fun IChannelModel?.getInt31(defVal: Int): Int = getIntExtra(31, defVal)

fun IChannelModel.setInt31(value: Int) = setExtraData(31, value)

fun IChannelModel?.getInt32(defVal: Int): Int = getIntExtra(32, defVal)

fun IChannelModel.setInt32(value: Int) = setExtraData(32, value)

fun IChannelModel?.getInt34(): Int = getIntExtra(34, 0)

fun IChannelModel?.getInt59(defVal: Int = 0): Int = getIntExtra(59, defVal)

fun IChannelModel.setInt59(value: Int) = setExtraData(59, value)

fun IChannelModel?.getInt62(defVal: Int = 0): Int = getIntExtra(62, defVal)

fun IChannelModel.setInt62(value: Int) = setExtraData(62, value)

fun IChannelModel?.getInt70(defVal: Int = 0): Int = getIntExtra(70, defVal)

fun IChannelModel.setInt70(value: Int) = setExtraData(70, value)

fun IChannelModel?.getInt71(defVal: Int = 0): Int = getIntExtra(71, defVal)

fun IChannelModel.setInt71(value: Int) = setExtraData(71, value)

fun IChannelModel?.getInt72(defVal: Int = 0): Int = getIntExtra(72, defVal)

fun IChannelModel.setInt72(value: Int) = setExtraData(72, value)

fun IChannelModel.setInt123(value: Int) = setExtraData(123, value)

/**
 * Unset reads as 0, which Android never assigns as a resource id, so a caller can treat 0 as no
 * resource stored.
 */
@ColorRes
@DrawableRes
fun IChannelModel?.getResId140(): Int = getIntExtra(140)

fun IChannelModel.setResId140(@ColorRes @DrawableRes value: Int) = setExtraData(140, value)

/**
 * Unlike its neighbours, this key falls back to 9 rather than 0 when nothing is stored.
 */
fun IChannelModel?.getInt145(): Int = getIntExtra(145, 9)

fun IChannelModel.setInt145(value: Int) = setExtraData(145, value)

/**
 * needAutoScroll reads the same key 157 and is true only for values above 0, e.g. 3 scrolls and 0
 * or unset does not.
 */
fun IChannelModel.getInt157(): Int = getIntExtra(157, 0)

fun IChannelModel.setInt157(value: Int) = setExtraData(157, value)

/**
 * Reads the raw value through toLongOrZero instead of getIntExtra, so a value beyond the Int range
 * is not cut down to 32 bits.
 */
fun IChannelModel.getLong159(): Long = getChannelExtraData(159).toLongOrZero()

fun IChannelModel.setLong159(value: Long) = setExtraData(159, value)

// endregion

// region string values

fun IChannelModel?.getString6(): String = getStringExtra(6)

fun IChannelModel.setString6(value: String) = setExtraData(6, value)

fun IChannelModel?.getString7(): String = getStringExtra(7)

fun IChannelModel.setString7(value: String) = setExtraData(7, value)

fun IChannelModel?.getString60(): String = getStringExtra(60)

fun IChannelModel.setString60(value: String) = setExtraData(60, value)

fun IChannelModel?.getString119(): String = getStringExtra(119)

/**
 * Takes a nullable value, so null can be stored here while getString119 still returns "".
 */
fun IChannelModel.setString119(value: String?) = setExtraData(119, value)

fun IChannelModel?.getString138(): String = getStringExtra(138)

fun IChannelModel.setString138(value: String) = setExtraData(138, value)

fun IChannelModel?.getString146(): String = getStringExtra(146, "")

fun IChannelModel.setString146(value: String?) = setExtraData(146, value)

fun IChannelModel?.getString147(): String = getStringExtra(147, "")

/**
 * With a null model the call is skipped and nothing is stored; the other nullable-receiver setters
 * below behave the same way.
 */
fun IChannelModel?.setString147(value: String?) {
    this?.setExtraData(147, value)
}

fun IChannelModel.getString151(): String = getStringExtra(151, "")

fun IChannelModel.setString151(value: String) = setExtraData(151, value)

fun IChannelModel.getString153(): String = getStringExtra(153, "")

fun IChannelModel?.setString153(value: String?) {
    this?.setExtraData(153, value)
}

fun IChannelModel?.getString155(): String = getStringExtra(155, "")

fun IChannelModel?.setString155(value: String) {
    this?.setExtraData(155, value)
}

fun IChannelModel?.getString172(): String = getStringExtra(172)

fun IChannelModel?.setString172(value: String) {
    this?.setExtraData(172, value)
}

// Returns null when the stored value is blank
fun IChannelModel?.getString173(): String? {
    return getStringExtra(173, "").takeIf { it.isNotBlank() }
}

fun IChannelModel.setString173(value: String) = setExtraData(173, value)

fun IChannelModel?.getString189(): String = getStringExtra(189, "")

fun IChannelModel.setString189(value: String?) = setExtraData(189, value)

// endregion

// region boolean values

fun IChannelModel?.getBoolean135(): Boolean {
    // A direct cast, so only a stored Boolean true yields true; any other type or no value gives
    // false.
    return this?.getChannelExtraData(135) as? Boolean ?: false
}

fun IChannelModel.setBoolean135(value: Boolean) = setExtraData(135, value)

/**
 * Defaults to true, so the behaviour stays on until something stores false under 137.
 */
fun IChannelModel?.getBoolean137(): Boolean = getBooleanExtra(137, true)

fun IChannelModel.setBoolean137(value: Boolean) = setExtraData(137, value)

fun IChannelModel?.getBoolean143(): Boolean = getBooleanExtra(143)

fun IChannelModel.setBoolean143(value: Boolean) = setExtraData(143, value)

/**
 * Key 149 is only ever set to true in this file; setFlag149 has no counterpart that writes false.
 */
fun IChannelModel?.isFlag149Set(): Boolean = getBooleanExtra(149, false)

fun IChannelModel?.setFlag149() {
    this?.setExtraData(149, true)
}

fun IChannelModel.getBoolean152(): Boolean = getBooleanExtra(152, false)

fun IChannelModel?.setBoolean152(value: Boolean) {
    this?.setExtraData(152, value)
}

fun IChannelModel.getBoolean156(): Boolean = getBooleanExtra(156, false)

fun IChannelModel.setBoolean156(value: Boolean) = setExtraData(156, value)

fun IChannelModel.getBoolean158(): Boolean = getBooleanExtra(158, false)

fun IChannelModel.setBoolean158(value: Boolean) = setExtraData(158, value)

fun IChannelModel.setBoolean160(value: Boolean) = setExtraData(160, value)

/**
 * Returns the boxed value without a default, so callers can tell "never set" (null) apart from an
 * explicit false.
 */
fun IChannelModel?.getBoolean161(): Boolean? = getChannelExtra(161, Boolean::class.javaObjectType)

fun IChannelModel.setBoolean161(value: Boolean) = setExtraData(161, value)

fun IChannelModel?.getBoolean162(): Boolean = getBooleanExtra(162, false)

fun IChannelModel.setBoolean162(value: Boolean) = setExtraData(162, value)

fun IChannelModel?.getBoolean163(): Boolean = getBooleanExtra(163, false)

fun IChannelModel.setBoolean163(value: Boolean) = setExtraData(163, value)

fun IChannelModel?.getBoolean164(): Boolean = getBooleanExtra(164, false)

fun IChannelModel.setBoolean164(value: Boolean) = setExtraData(164, value)

fun IChannelModel?.getBoolean165(): Boolean = getBooleanExtra(165, false)

fun IChannelModel?.setBoolean165(value: Boolean) {
    this?.setExtraData(165, value)
}

/**
 * Unset means full screen; only an explicit false from setVideoFullScreen turns it off.
 */
fun IChannelModel.isVideoFullScreen(): Boolean = getBooleanExtra(166, true)

fun IChannelModel.setVideoFullScreen(value: Boolean) = setExtraData(166, value)

/**
 * True if either the stored flag or the channel info's isFlag170Channel says so; storing false
 * cannot override the channel info.
 */
fun IChannelModel.isFlag170Set(): Boolean = getBooleanExtra(170) || channelInfo.isFlag170Channel()

fun IChannelModel?.setFlag170(value: Boolean) {
    this?.setExtraData(170, value)
}

fun IChannelModel?.getBoolean174(defVal: Boolean = false): Boolean = getBooleanExtra(174, defVal)

fun IChannelModel.setBoolean174(value: Boolean) = setExtraData(174, value)

/**
 * Keys 182 and 183 each have a set and a clear function, unlike 149, 187 and 188, which can only
 * be raised here.
 */
fun IChannelModel?.isFlag182Set(): Boolean = getBooleanExtra(182)

fun IChannelModel?.setFlag182() {
    this?.setExtraData(182, true)
}

fun IChannelModel?.clearFlag182() {
    this?.setExtraData(182, false)
}

fun IChannelModel?.isFlag183Set(): Boolean = getBooleanExtra(183)

fun IChannelModel?.setFlag183() {
    this?.setExtraData(183, true)
}

fun IChannelModel?.clearFlag183() {
    this?.setExtraData(183, false)
}

fun IChannelModel?.isFlag187Set(): Boolean = getBooleanExtra(187, false)

fun IChannelModel?.setFlag187() {
    this?.setExtraData(187, true)
}

fun IChannelModel?.isFlag188Set(): Boolean = getBooleanExtra(188, false)

fun IChannelModel?.setFlag188() {
    this?.setExtraData(188, true)
}

// endregion

// region list stats

// Stores the count of exposable items and whether the first item comes from cache
fun IChannelModel?.setListStats(items: List<Item?>?) {
    // Counts every entry whose forceNotExposure is not "1", null entries included: [a with "1", b
    // with null, null] stores 2. A null list stores null.
    this?.setExtraData(185, items?.filter { it?.forceNotExposure != "1" }?.size)
    // Only the first entry is checked; an empty list or a null first entry stores null, which
    // getListStatsIsCachedData reports as 0.
    this?.setExtraData(186, items?.firstOrNull()?.contextInfo?.isCacheData)
}

fun IChannelModel?.getListStatsItemSize(): Int = getIntExtra(185)

/**
 * Converts the stored flag to 1 or 0 instead of returning a Boolean.
 */
fun IChannelModel?.getListStatsIsCachedData(): Int = if (getBooleanExtra(186)) 1 else 0

// endregion

// region typed objects

fun IChannelModel?.getDetailItem(): Item? = getExtra("com.tencent.news.detail", Item::class.java)

/**
 * The detail item and the detail channel id live under separate string keys; getDetailArticleType,
 * isPageDataEmpty and getNewsId all derive from the item alone.
 */
fun IChannelModel.setDetailItem(item: Item?) = setExtraData("com.tencent.news.detail", item)

fun IChannelModel?.getDetailArticleType(): String = getDetailItem()?.articleType ?: ""

fun IChannelModel?.getDetailChannelId(): String = getStringByKey("com.tencent_news_detail_chlid")

fun IChannelModel.setDetailChannelId(value: String?) = setExtraData("com.tencent_news_detail_chlid", value)

fun IChannelModel?.getTopicItem(): TopicItem? = getChannelExtra(134, TopicItem::class.java)

fun IChannelModel.setTopicItem(item: TopicItem?) = setExtraData(134, item)

/**
 * isTagItem724 and isTagItem724Composite read this item, and every tag-channel predicate below
 * builds on those two checks.
 */
fun IChannelModel?.getTagInfoItem(): TagInfoItem? = getChannelExtra(118, TagInfoItem::class.java)

fun IChannelModel.setTagInfoItem(item: TagInfoItem?) = setExtraData(118, item)

/**
 * Uses an explicit safe call, so a null model gives null without reaching getChannelExtra.
 */
fun IChannelModel?.getPagePerformanceInfo(): PagePerformanceInfo? =
    this?.getChannelExtra(139, PagePerformanceInfo::class.java)

fun IChannelModel.setPagePerformanceInfo(info: PagePerformanceInfo?) = setExtraData(139, info)

fun IChannelModel.setArticleCategory(category: ArticleCategory) = setExtraData(190, category)

// endregion

// region string keyed values

fun IChannelModel.getDefaultTab(): String = getStringByKey("default_tab")

fun IChannelModel.setDefaultTab(defaultTab: String) = setExtraData("default_tab", defaultTab)

/**
 * Defaults to false; only setNeedVideoMute(true) turns muting on.
 */
fun IChannelModel.needVideoMute(): Boolean = getBooleanByKey("needVideoMute")

fun IChannelModel.setNeedVideoMute(value: Boolean) = setExtraData("needVideoMute", value)

fun IChannelModel.isNowPlay(): Boolean = getBooleanByKey("is_now_play", false)

fun IChannelModel.setIsNowPlay(isNowPlay: Boolean) = setExtraData("is_now_play", isNowPlay)

fun IChannelModel?.getSchemeFrom(): String = getStringByKey("scheme_from")

fun IChannelModel.setSchemeFrom(value: String?) = setExtraData("scheme_from", value)

fun IChannelModel?.getSelectedSectionId(): String = getStringByKey("selected_section_id")

fun IChannelModel.setSelectedSectionId(value: String?) = setExtraData("selected_section_id", value)

fun IChannelModel?.getJumpInfo(): String = getStringByKey("jumpinfo")

fun IChannelModel.setJumpInfo(value: String?) = setExtraData("jumpinfo", value)

// Parses the jump info; null when empty or not valid JSON
fun IChannelModel?.getJumpInfoJson(): JSONObject? {
    // getJumpInfo already returns "" for a missing value, so the isEmpty check catches both a
    // missing and an empty string.
    val jumpInfo = getJumpInfo()
    if (TextUtils.isEmpty(jumpInfo)) {
        return null
    }
    // runCatching turns a JSONException from malformed text, such as a stray brace, into null
    // instead of throwing.
    return runCatching { JSONObject(jumpInfo) }.getOrNull()
}

// Copies a non-blank feed style of the source channel onto this one
fun IChannelModel.copyFeedStyleFrom(source: IChannelModel) {
    // A blank source style leaves this model's existing feed_style untouched rather than clearing
    // it.
    val feedStyle = source.getStringByKey("feed_style").takeIf { it.isNotBlank() }
    if (feedStyle != null) {
        setExtraData("feed_style", feedStyle)
    }
}

// endregion

// region channel kinds

fun IChannelModel?.isTagItem724(): Boolean = getTagInfoItem()?.is724().isTrue()

fun IChannelModel?.isTagItem724Composite(): Boolean = getTagInfoItem()?.is724Composite().isTrue()

/**
 * Needs both the 724 tag and the key prefix; for example, "news_news_taghotevent_x" on a non-724
 * tag gives false.
 */
fun IChannelModel?.isTagHotEventChannel(): Boolean =
    isTagItem724() && this?.channelKey?.startsWith("news_news_taghotevent_") == true

/**
 * Covers the exact key "news_news_tagbottom" and every hot-event key, both under a 724 tag item.
 */
fun IChannelModel?.isTagBottomFamily(): Boolean =
    isTagItem724() && ("news_news_tagbottom" == this?.channelKey || isTagHotEventChannel())

/**
 * Compares the stored feed_style string with CellUiStyle.TimeLine.type, so copyFeedStyleFrom or
 * any other write to feed_style can change this result.
 */
fun IChannelModel?.isTagBottomTimeLine(): Boolean =
    isTagBottomFamily() && getStringByKey("feed_style") == CellUiStyle.TimeLine.type

/**
 * Checks the composite variant of the tag item instead of isTagItem724, so a channel can be a
 * composite bottom without being in the bottom family.
 */
fun IChannelModel?.isTagBottomComposite(): Boolean =
    isTagItem724Composite() && "news_news_tagbottom" == this?.channelKey

fun IChannelModel?.isTopChannel(): Boolean = this?.channelKey == "news_news_top"

fun IChannelModel?.isTopBrowseChannel(): Boolean = this?.channelKey == "news_news_top_browse"

fun IChannelModel?.isFollowChannel(): Boolean = this?.channelKey == "news_news_follow"

fun IChannelModel?.isChannel724(): Boolean = this?.channelKey == "news_news_724"

/**
 * The trailing underscore matters: "news_news_724_a" is a child, while "news_news_724" and
 * "news_news_7245" are not.
 */
fun IChannelModel?.isChannel724Child(): Boolean = this?.channelKey?.startsWith("news_news_724_") == true

fun IChannelModel?.isChannel724Family(): Boolean = isChannel724() || isChannel724Child()

/**
 * The same rule as isChannel724Family, on a bare key. A null key is never part of the family.
 */
fun isChannel724FamilyKey(channelKey: String?): Boolean {
    if (channelKey != null) {
        return channelKey == "news_news_724" || channelKey.startsWith("news_news_724_")
    }
    return false
}

fun IChannelModel?.isShowType400(): Boolean = this?.channelShowType == 400

fun IChannelModel?.isShowType401(): Boolean = this?.channelShowType == 401

fun IChannelModel?.isShowType403(): Boolean = this?.channelShowType == 403

// endregion

// region page and list switches

fun IChannelModel?.getContentId(): String = getStringByKey("content_id")

/**
 * Reads and writes the same "content_id" key; with a null model nothing is stored.
 */
fun IChannelModel?.setContentId(value: String?) {
    this?.setExtraData("content_id", value)
}

fun IChannelModel.setChannelState(state: Int) = setExtraData("channel_state", state)

fun IChannelModel?.getHotEventCmsId(): String = getStringByKey("hot_event_cms_id")

fun IChannelModel.setHotEventCmsId(value: String?) = setExtraData("hot_event_cms_id", value)

fun IChannelModel?.getSelectedRankId(): String = getStringByKey("selected_rank_id")

fun IChannelModel.setSelectedRankId(value: String?) = setExtraData("selected_rank_id", value)

/**
 * Request body params the page hands to its list requests; empty when none are stored.
 */
@Suppress("UNCHECKED_CAST")
fun IChannelModel?.getExtraBodyParams(): Map<String, String> =
    (this?.getExtraData("extra_body_params") as? Map<String, String>) ?: emptyMap()

fun IChannelModel.setRequestType(value: Int) = setExtraData("request_type", value)

fun IChannelModel.setRequestScene(value: String?) = setExtraData("request_scene", value)

fun IChannelModel.setIsDetailFeeds(value: Boolean) = setExtraData("is_detail_feeds", value)

fun IChannelModel.setCheckLocalContent(value: Boolean) = setExtraData("check_local_content", value)

/**
 * A list that can't refresh forbids its header refresh (FORBID_HEADER_REFRESH, read by
 * getBoolean165).
 */
fun IChannelModel.setCanRefresh(value: Boolean) = setExtraData(165, !value)

/**
 * A list that loads no more pages shows no footer (RECYCLE_VIEW_NO_FOOTER, read by
 * hasNoBottomPadding).
 */
fun IChannelModel.setLoadMoreEnabled(value: Boolean) = setExtraData(150, !value)

/**
 * Key 150 holds the inverse of setLoadMoreEnabled, so setLoadMoreEnabled(false) makes this return
 * true.
 */
fun IChannelModel?.hasNoBottomPadding(): Boolean = getBooleanExtra(150)

/**
 * Flags (report flags and the like) added to the channel, kept as a set.
 */
fun IChannelModel.addChannelFlag(flag: Int) {
    // Rebuilds the set and stores a new one instead of changing the old one; adding an existing
    // flag leaves the contents unchanged, and a stored value that is not a Set is discarded.
    @Suppress("UNCHECKED_CAST")
    val flags = (getExtraData("channel_flags") as? Set<Int>).orEmpty() + flag
    setExtraData("channel_flags", flags)
}

/**
 * Reads the boolean key "channel_flag", which is separate from the "channel_flags" set that
 * addChannelFlag maintains.
 */
fun IChannelModel?.isChannelFlagSet(): Boolean = getBooleanByKey("channel_flag")

fun IChannelModel.setChannelFlag(value: Boolean) = setExtraData("channel_flag", value)

fun IChannelModel?.hasSpecialChannelFlag(): Boolean = getBooleanByKey("special_channel")

fun IChannelModel.setSpecialChannelFlag() = setExtraData("special_channel", true)

fun IChannelModel?.shouldHidePageBars(): Boolean = getBooleanByKey("hide_page_bars")

fun IChannelModel?.shouldHidePubEntrance(): Boolean = getBooleanByKey("hide_pub_entrance")

fun IChannelModel?.isCatalogueInTitleLayout(): Boolean = getBooleanByKey("catalogue_in_title_layout")

fun IChannelModel?.isInternalShow(): Boolean = getBooleanByKey("internal_show")

fun IChannelModel?.isQnStyle(): Boolean = getBooleanByKey("qn_style")

/**
 * The event detail page marks its channels with "isEventChannel".
 */
fun IChannelModel?.isEventDetail(): Boolean = getBooleanByKey("isEventChannel")

fun IChannelModel?.useChannelKey(): Boolean = getBooleanByKey("use_channel_key")

/**
 * Article append is on unless the page turned it off.
 */
fun IChannelModel?.isAppendArticle(): Boolean = getBooleanByKey("append_article", true)

fun IChannelModel?.isHotspotJumpTipEnabled(): Boolean = getBooleanExtra(160)

/**
 * A positive skip position (HOT_SPOT_SKIP_SIZE) asks the list to scroll there once.
 */
fun IChannelModel?.needAutoScroll(): Boolean = getIntExtra(157) > 0

/**
 * A page without a detail item has no data to show.
 */
fun IChannelModel?.isPageDataEmpty(): Boolean = getDetailItem() == null

/**
 * Null both when no detail item is stored and when the item has no id.
 */
fun IChannelModel?.getNewsId(): String? = getDetailItem()?.id

fun IChannelModel.setInsertItem(item: Item?) = setExtraData("insert_item", item)

fun IChannelModel.setNewsTopSortMode(mode: String?) = setExtraData("news_top_sort_mode", mode)

fun IChannelModel.setRefreshFlag(value: Boolean) = setExtraData("refresh_flag", value)

fun IChannelModel.setLimitFlag(value: Boolean) = setExtraData("limit_flag", value)

fun IChannelModel.setNestScroll(value: Boolean) = setExtraData("nest_scroll", value)

fun IChannelModel.setUseSharedList(value: Boolean) = setExtraData("use_shared_list", value)

fun IChannelModel.setNeedCallPagePreRequest(value: Boolean) = setExtraData("need_call_page_pre_request", value)

fun IChannelModel.setPubMedia(value: Boolean) = setExtraData("pub_media", value)

fun IChannelModel.setSupportExpand(value: Boolean) = setExtraData("support_expand", value)

fun IChannelModel.setClientGlobalModuleManager(value: Boolean) = setExtraData("client_global_module_manager", value)

/**
 * Null when the page never said whether to resume from the unread position.
 */
fun IChannelModel?.isResumeUnread(): Boolean? = this?.getExtraData("resume_unread") as? Boolean

/**
 * Read-only switches below default to false; this file gives them no setter.
 */
val IChannelModel?.shouldSkipForceRemote: Boolean
    get() = getBooleanByKey("skip_force_remote")

val IChannelModel?.isSuppressFilterTip: Boolean
    get() = getBooleanByKey("suppress_filter_tip")

val IChannelModel?.isForbid3620: Boolean
    get() = getBooleanByKey("forbid3620")

val IChannelModel?.disableSkin: Boolean
    get() = getBooleanByKey("disable_skin")

/**
 * The getter and setter share one key, and unset reads as false.
 */
var IChannelModel.isKeepPageIndicatorUnderFrontView: Boolean
    get() = getBooleanByKey("keep_page_indicator_under_front_view")
    set(value) = setExtraData("keep_page_indicator_under_front_view", value)

/**
 * On unless the page turns it off; isStatusBarLightModeDisabled reads the same switch.
 */
var IChannelModel.openLightMode: Boolean
    get() = getBooleanByKey("open_light_mode", true)
    set(value) = setExtraData("open_light_mode", value)

/**
 * A null model never counts as disabled; otherwise it is true only after open_light_mode was
 * explicitly set to false, since unset reads as true.
 */
fun IChannelModel?.isStatusBarLightModeDisabled(): Boolean = this != null && !openLightMode

// endregion
