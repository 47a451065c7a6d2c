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

object ChannelModelExtras {

    // region typed access helpers

    @JvmStatic
    fun IChannelModel?.getIntExtra(@ChannelModelExtraKey key: Int, defVal: Int = 0): Int =
        getChannelExtra(key, Number::class.java)?.toInt() ?: defVal

    /**
     * A stored value of another type, or none at all, yields defVal. Null receivers also yield defVal.
     */
    @JvmStatic
    fun IChannelModel?.getStringExtra(@ChannelModelExtraKey key: Int, defVal: String = ""): String =
        getChannelExtra(key, String::class.java) ?: defVal

    /**
     * javaObjectType is needed because Boolean::class.java is the primitive boolean class. Stored
     * values are boxed java.lang.Boolean, so a primitive lookup would not match them.
     */
    @JvmStatic
    fun IChannelModel?.getBooleanExtra(@ChannelModelExtraKey key: Int, defVal: Boolean = false): Boolean =
        getChannelExtra(key, Boolean::class.javaObjectType) ?: defVal

    @JvmStatic
    fun IChannelModel?.getStringByKey(key: String, defVal: String = ""): String =
        getExtra(key, String::class.java) ?: defVal

    @JvmStatic
    fun IChannelModel?.getBooleanByKey(key: String, defVal: Boolean = false): Boolean =
        getExtra(key, Boolean::class.javaObjectType) ?: defVal

    // endregion

    // region entity info

    @JvmStatic
    val IChannelModel?.channelInfo: IChannelInfo?
        get() = (this as? ChannelInfoHolder)?.channelInfo

    @JvmStatic
    val IChannelModel?.entityInfo: IEntityInfo?
        get() = channelInfo?.entityInfo

    @JvmStatic
    val IChannelModel?.entityId: String
        get() = entityInfo?.entityId ?: ""

    @JvmStatic
    val IChannelModel?.entityGroup: String
        get() = entityInfo?.entityGroup ?: ""

    @JvmStatic
    val IChannelModel?.groupType: Int
        get() = entityInfo?.groupType ?: 0

    // Entity parameters of the channel, without empty values
    @JvmStatic
    val IChannelModel?.entityParams: Map<String, String>
        get() = mapOf(
            "channel_entity_id" to StringUtil.nullToEmpty(entityInfo?.entityId),
            "channel_group_id" to StringUtil.nullToEmpty(entityInfo?.entityGroup),
            "channel_group_type" to entityInfo?.groupType.toString()
        ).filterValues { !it.isNullOrEmpty() }

    /**
     * The write only happens when extraInfo is a MutableMap. Otherwise the call does nothing and
     * getRequestCgi keeps its previous result.
     */
    @JvmStatic
    fun IChannelModel?.setRequestCgi(requestCgi: String) {
        (channelInfo?.extraInfo as? MutableMap<String, String>)?.put("request_cgi", requestCgi)
    }

    @JvmStatic
    fun IChannelModel?.getRequestCgi(): String? {
        // Blank values are mapped to null, so callers can use a single null check.
        return channelInfo.getChannelRequestCgi()?.takeIf { it.isNotBlank() }
    }

    // endregion

    // region int values

    @JvmStatic
    fun IChannelModel?.getInt29(defVal: Int = -1): Int = getIntExtra(29, defVal)

    @JvmStatic
    fun IChannelModel.setInt29(value: Int) = setExtraData(29, value)

    @JvmStatic
    fun IChannelModel?.getInt30(defVal: Int = 0): Int = getIntExtra(30, defVal)

    @JvmStatic
    fun IChannelModel.setInt30(value: Int) = setExtraData(30, value)

    @JvmStatic
    fun IChannelModel?.getInt31(defVal: Int): Int = getIntExtra(31, defVal)

    @JvmStatic
    fun IChannelModel.setInt31(value: Int) = setExtraData(31, value)

    @JvmStatic
    fun IChannelModel?.getInt32(defVal: Int): Int = getIntExtra(32, defVal)

    @JvmStatic
    fun IChannelModel.setInt32(value: Int) = setExtraData(32, value)

    @JvmStatic
    fun IChannelModel?.getInt34(): Int = getIntExtra(34, 0)

    @JvmStatic
    fun IChannelModel?.getInt59(defVal: Int = 0): Int = getIntExtra(59, defVal)

    @JvmStatic
    fun IChannelModel.setInt59(value: Int) = setExtraData(59, value)

    @JvmStatic
    fun IChannelModel?.getInt62(defVal: Int = 0): Int = getIntExtra(62, defVal)

    @JvmStatic
    fun IChannelModel.setInt62(value: Int) = setExtraData(62, value)

    @JvmStatic
    fun IChannelModel?.getInt70(defVal: Int = 0): Int = getIntExtra(70, defVal)

    @JvmStatic
    fun IChannelModel.setInt70(value: Int) = setExtraData(70, value)

    @JvmStatic
    fun IChannelModel?.getInt71(defVal: Int = 0): Int = getIntExtra(71, defVal)

    @JvmStatic
    fun IChannelModel.setInt71(value: Int) = setExtraData(71, value)

    @JvmStatic
    fun IChannelModel?.getInt72(defVal: Int = 0): Int = getIntExtra(72, defVal)

    @JvmStatic
    fun IChannelModel.setInt72(value: Int) = setExtraData(72, value)

    @JvmStatic
    fun IChannelModel.setInt123(value: Int) = setExtraData(123, value)

    @ColorRes
    @DrawableRes
    @JvmStatic
    fun IChannelModel?.getResId140(): Int = getIntExtra(140)

    @JvmStatic
    fun IChannelModel.setResId140(@ColorRes @DrawableRes value: Int) = setExtraData(140, value)

    /**
     * The default is 9, not 0, when nothing is stored.
     */
    @JvmStatic
    fun IChannelModel?.getInt145(): Int = getIntExtra(145, 9)

    @JvmStatic
    fun IChannelModel.setInt145(value: Int) = setExtraData(145, value)

    @JvmStatic
    fun IChannelModel.getInt157(): Int = getIntExtra(157, 0)

    @JvmStatic
    fun IChannelModel.setInt157(value: Int) = setExtraData(157, value)

    /**
     * Reads the raw value and converts it with toLongOrZero, so an unset or non-numeric value gives 0.
     */
    @JvmStatic
    fun IChannelModel.getLong159(): Long = getChannelExtraData(159).toLongOrZero()

    @JvmStatic
    fun IChannelModel.setLong159(value: Long) = setExtraData(159, value)

    // endregion

    // region string values

    @JvmStatic
    fun IChannelModel?.getString6(): String = getStringExtra(6)

    @JvmStatic
    fun IChannelModel.setString6(value: String) = setExtraData(6, value)

    @JvmStatic
    fun IChannelModel?.getString7(): String = getStringExtra(7)

    @JvmStatic
    fun IChannelModel.setString7(value: String) = setExtraData(7, value)

    @JvmStatic
    fun IChannelModel?.getString60(): String = getStringExtra(60)

    @JvmStatic
    fun IChannelModel.setString60(value: String) = setExtraData(60, value)

    @JvmStatic
    fun IChannelModel?.getString119(): String = getStringExtra(119)

    @JvmStatic
    fun IChannelModel.setString119(value: String?) = setExtraData(119, value)

    @JvmStatic
    fun IChannelModel?.getString138(): String = getStringExtra(138)

    @JvmStatic
    fun IChannelModel.setString138(value: String) = setExtraData(138, value)

    @JvmStatic
    fun IChannelModel?.getString146(): String = getStringExtra(146, "")

    @JvmStatic
    fun IChannelModel.setString146(value: String?) = setExtraData(146, value)

    @JvmStatic
    fun IChannelModel?.getString147(): String = getStringExtra(147, "")

    /**
     * Takes a nullable receiver and does nothing on null, unlike setters declared on the non-null
     * type.
     */
    @JvmStatic
    fun IChannelModel?.setString147(value: String?) {
        this?.setExtraData(147, value)
    }

    @JvmStatic
    fun IChannelModel.getString151(): String = getStringExtra(151, "")

    @JvmStatic
    fun IChannelModel.setString151(value: String) = setExtraData(151, value)

    @JvmStatic
    fun IChannelModel.getString153(): String = getStringExtra(153, "")

    @JvmStatic
    fun IChannelModel?.setString153(value: String?) {
        this?.setExtraData(153, value)
    }

    @JvmStatic
    fun IChannelModel?.getString155(): String = getStringExtra(155, "")

    @JvmStatic
    fun IChannelModel?.setString155(value: String) {
        this?.setExtraData(155, value)
    }

    @JvmStatic
    fun IChannelModel?.getString172(): String = getStringExtra(172)

    @JvmStatic
    fun IChannelModel?.setString172(value: String) {
        this?.setExtraData(172, value)
    }

    // Returns null when the stored value is blank
    @JvmStatic
    fun IChannelModel?.getString173(): String? {
        return getStringExtra(173, "").takeIf { it.isNotBlank() }
    }

    @JvmStatic
    fun IChannelModel.setString173(value: String) = setExtraData(173, value)

    @JvmStatic
    fun IChannelModel?.getString189(): String = getStringExtra(189, "")

    @JvmStatic
    fun IChannelModel.setString189(value: String?) = setExtraData(189, value)

    // endregion

    // region boolean values

    @JvmStatic
    fun IChannelModel?.getBoolean135(): Boolean {
        // Casts the raw value directly, so anything stored under this key that is not a Boolean reads
        // as false.
        return this?.getChannelExtraData(135) as? Boolean ?: false
    }

    @JvmStatic
    fun IChannelModel.setBoolean135(value: Boolean) = setExtraData(135, value)

    /**
     * Defaults to true when unset, unlike the other boolean getters.
     */
    @JvmStatic
    fun IChannelModel?.getBoolean137(): Boolean = getBooleanExtra(137, true)

    @JvmStatic
    fun IChannelModel.setBoolean137(value: Boolean) = setExtraData(137, value)

    @JvmStatic
    fun IChannelModel?.getBoolean143(): Boolean = getBooleanExtra(143)

    @JvmStatic
    fun IChannelModel.setBoolean143(value: Boolean) = setExtraData(143, value)

    @JvmStatic
    fun IChannelModel?.isFlag149Set(): Boolean = getBooleanExtra(149, false)

    /**
     * This is one-way: no function here writes false back to 149.
     */
    @JvmStatic
    fun IChannelModel?.setFlag149() {
        this?.setExtraData(149, true)
    }

    @JvmStatic
    fun IChannelModel.getBoolean152(): Boolean = getBooleanExtra(152, false)

    @JvmStatic
    fun IChannelModel?.setBoolean152(value: Boolean) {
        this?.setExtraData(152, value)
    }

    @JvmStatic
    fun IChannelModel.getBoolean156(): Boolean = getBooleanExtra(156, false)

    @JvmStatic
    fun IChannelModel.setBoolean156(value: Boolean) = setExtraData(156, value)

    @JvmStatic
    fun IChannelModel.getBoolean158(): Boolean = getBooleanExtra(158, false)

    @JvmStatic
    fun IChannelModel.setBoolean158(value: Boolean) = setExtraData(158, value)

    @JvmStatic
    fun IChannelModel.setBoolean160(value: Boolean) = setExtraData(160, value)

    /**
     * Unlike the other boolean getters this keeps null, so callers can tell "never set" apart from an
     * explicit false.
     */
    @JvmStatic
    fun IChannelModel?.getBoolean161(): Boolean? = getChannelExtra(161, Boolean::class.javaObjectType)

    @JvmStatic
    fun IChannelModel.setBoolean161(value: Boolean) = setExtraData(161, value)

    @JvmStatic
    fun IChannelModel?.getBoolean162(): Boolean = getBooleanExtra(162, false)

    @JvmStatic
    fun IChannelModel.setBoolean162(value: Boolean) = setExtraData(162, value)

    @JvmStatic
    fun IChannelModel?.getBoolean163(): Boolean = getBooleanExtra(163, false)

    @JvmStatic
    fun IChannelModel.setBoolean163(value: Boolean) = setExtraData(163, value)

    @JvmStatic
    fun IChannelModel?.getBoolean164(): Boolean = getBooleanExtra(164, false)

    @JvmStatic
    fun IChannelModel.setBoolean164(value: Boolean) = setExtraData(164, value)

    @JvmStatic
    fun IChannelModel?.getBoolean165(): Boolean = getBooleanExtra(165, false)

    @JvmStatic
    fun IChannelModel?.setBoolean165(value: Boolean) {
        this?.setExtraData(165, value)
    }

    /**
     * Defaults to true when unset.
     */
    @JvmStatic
    fun IChannelModel.isVideoFullScreen(): Boolean = getBooleanExtra(166, true)

    @JvmStatic
    fun IChannelModel.setVideoFullScreen(value: Boolean) = setExtraData(166, value)

    /**
     * True if either the stored extra is set or the channel info itself marks the channel. Clearing
     * the extra via setFlag170(false) does not override the channel info.
     */
    @JvmStatic
    fun IChannelModel.isFlag170Set(): Boolean = getBooleanExtra(170) || channelInfo.isFlag170Channel()

    @JvmStatic
    fun IChannelModel?.setFlag170(value: Boolean) {
        this?.setExtraData(170, value)
    }

    @JvmStatic
    fun IChannelModel?.getBoolean174(defVal: Boolean = false): Boolean = getBooleanExtra(174, defVal)

    @JvmStatic
    fun IChannelModel.setBoolean174(value: Boolean) = setExtraData(174, value)

    @JvmStatic
    fun IChannelModel?.isFlag182Set(): Boolean = getBooleanExtra(182)

    @JvmStatic
    fun IChannelModel?.setFlag182() {
        this?.setExtraData(182, true)
    }

    @JvmStatic
    fun IChannelModel?.clearFlag182() {
        this?.setExtraData(182, false)
    }

    @JvmStatic
    fun IChannelModel?.isFlag183Set(): Boolean = getBooleanExtra(183)

    @JvmStatic
    fun IChannelModel?.setFlag183() {
        this?.setExtraData(183, true)
    }

    @JvmStatic
    fun IChannelModel?.clearFlag183() {
        this?.setExtraData(183, false)
    }

    @JvmStatic
    fun IChannelModel?.isFlag187Set(): Boolean = getBooleanExtra(187, false)

    @JvmStatic
    fun IChannelModel?.setFlag187() {
        this?.setExtraData(187, true)
    }

    @JvmStatic
    fun IChannelModel?.isFlag188Set(): Boolean = getBooleanExtra(188, false)

    @JvmStatic
    fun IChannelModel?.setFlag188() {
        this?.setExtraData(188, true)
    }

    // endregion

    // region list stats

    // Stores the count of exposable items and whether the first item comes from cache
    @JvmStatic
    fun IChannelModel?.setListStats(items: List<Item?>?) {
        this?.setExtraData(185, items?.filter { it?.forceNotExposure != "1" }?.size)
        // Stores null when the list is empty or the first item has no context info.
        // getListStatsIsCachedData then reports 0.
        this?.setExtraData(186, items?.firstOrNull()?.contextInfo?.isCacheData)
    }

    @JvmStatic
    fun IChannelModel?.getListStatsItemSize(): Int = getIntExtra(185)

    /**
     * Returned as 1/0 rather than Boolean.
     */
    @JvmStatic
    fun IChannelModel?.getListStatsIsCachedData(): Int = if (getBooleanExtra(186)) 1 else 0

    // endregion

    // region typed objects

    @JvmStatic
    fun IChannelModel?.getDetailItem(): Item? = getExtra("com.tencent.news.detail", Item::class.java)

    @JvmStatic
    fun IChannelModel.setDetailItem(item: Item?) = setExtraData("com.tencent.news.detail", item)

    /**
     * Empty string when no detail item is stored or it has no article type.
     */
    @JvmStatic
    fun IChannelModel?.getDetailArticleType(): String = getDetailItem()?.articleType ?: ""

    @JvmStatic
    fun IChannelModel?.getDetailChannelId(): String = getStringByKey("com.tencent_news_detail_chlid")

    @JvmStatic
    fun IChannelModel.setDetailChannelId(value: String?) = setExtraData("com.tencent_news_detail_chlid", value)

    @JvmStatic
    fun IChannelModel?.getTopicItem(): TopicItem? = getChannelExtra(134, TopicItem::class.java)

    @JvmStatic
    fun IChannelModel.setTopicItem(item: TopicItem?) = setExtraData(134, item)

    @JvmStatic
    fun IChannelModel?.getTagInfoItem(): TagInfoItem? = getChannelExtra(118, TagInfoItem::class.java)

    @JvmStatic
    fun IChannelModel.setTagInfoItem(item: TagInfoItem?) = setExtraData(118, item)

    /**
     * The explicit null check mirrors the nullable receiver. A null model gives null.
     */
    @JvmStatic
    fun IChannelModel?.getPagePerformanceInfo(): PagePerformanceInfo? =
        this?.getChannelExtra(139, PagePerformanceInfo::class.java)

    @JvmStatic
    fun IChannelModel.setPagePerformanceInfo(info: PagePerformanceInfo?) = setExtraData(139, info)

    @JvmStatic
    fun IChannelModel.setArticleCategory(category: ArticleCategory) = setExtraData(190, category)

    // endregion

    // region string keyed values

    @JvmStatic
    fun IChannelModel.getDefaultTab(): String = getStringByKey("default_tab")

    @JvmStatic
    fun IChannelModel.setDefaultTab(defaultTab: String) = setExtraData("default_tab", defaultTab)

    @JvmStatic
    fun IChannelModel.needVideoMute(): Boolean = getBooleanByKey("needVideoMute")

    @JvmStatic
    fun IChannelModel.setNeedVideoMute(value: Boolean) = setExtraData("needVideoMute", value)

    @JvmStatic
    fun IChannelModel.isNowPlay(): Boolean = getBooleanByKey("is_now_play", false)

    @JvmStatic
    fun IChannelModel.setIsNowPlay(isNowPlay: Boolean) = setExtraData("is_now_play", isNowPlay)

    @JvmStatic
    fun IChannelModel?.getSchemeFrom(): String = getStringByKey("scheme_from")

    @JvmStatic
    fun IChannelModel.setSchemeFrom(value: String?) = setExtraData("scheme_from", value)

    @JvmStatic
    fun IChannelModel?.getSelectedSectionId(): String = getStringByKey("selected_section_id")

    @JvmStatic
    fun IChannelModel.setSelectedSectionId(value: String?) = setExtraData("selected_section_id", value)

    @JvmStatic
    fun IChannelModel?.getJumpInfo(): String = getStringByKey("jumpinfo")

    @JvmStatic
    fun IChannelModel.setJumpInfo(value: String?) = setExtraData("jumpinfo", value)

    // Parses the jump info; null when empty or not valid JSON
    @JvmStatic
    fun IChannelModel?.getJumpInfoJson(): JSONObject? {
        val jumpInfo = getJumpInfo()
        if (TextUtils.isEmpty(jumpInfo)) {
            return null
        }
        // A malformed string makes the JSONObject constructor throw. runCatching turns that into null
        // instead of propagating.
        return runCatching { JSONObject(jumpInfo) }.getOrNull()
    }

    // Copies a non-blank feed style of the source channel onto this one
    @JvmStatic
    fun IChannelModel.copyFeedStyleFrom(source: IChannelModel) {
        // A blank source value leaves this channel's existing feed_style untouched instead of
        // overwriting it with an empty string.
        val feedStyle = source.getStringByKey("feed_style").takeIf { it.isNotBlank() }
        if (feedStyle != null) {
            setExtraData("feed_style", feedStyle)
        }
    }

    // endregion

    // region channel kinds

    @JvmStatic
    fun IChannelModel?.isTagItem724(): Boolean = getTagInfoItem()?.is724().isTrue()

    @JvmStatic
    fun IChannelModel?.isTagItem724Composite(): Boolean = getTagInfoItem()?.is724Composite().isTrue()

    /**
     * Requires a 7x24 tag item as well as the key prefix. A matching key alone is not enough.
     */
    @JvmStatic
    fun IChannelModel?.isTagHotEventChannel(): Boolean =
        isTagItem724() && this?.channelKey?.startsWith("news_news_taghotevent_") == true

    /**
     * The hot-event branch repeats the 7x24 check, which already holds once the left side is true.
     */
    @JvmStatic
    fun IChannelModel?.isTagBottomFamily(): Boolean =
        isTagItem724() && ("news_news_tagbottom" == this?.channelKey || isTagHotEventChannel())

    /**
     * Compares the stored feed_style against the TimeLine style type. An unset style ("") never
     * matches.
     */
    @JvmStatic
    fun IChannelModel?.isTagBottomTimeLine(): Boolean =
        isTagBottomFamily() && getStringByKey("feed_style") == CellUiStyle.TimeLine.type

    /**
     * Uses the composite check, not isTagItem724, and only the exact tagbottom key. Hot-event keys are
     * excluded.
     */
    @JvmStatic
    fun IChannelModel?.isTagBottomComposite(): Boolean =
        isTagItem724Composite() && "news_news_tagbottom" == this?.channelKey

    @JvmStatic
    fun IChannelModel?.isTopChannel(): Boolean = this?.channelKey == "news_news_top"

    @JvmStatic
    fun IChannelModel?.isTopBrowseChannel(): Boolean = this?.channelKey == "news_news_top_browse"

    @JvmStatic
    fun IChannelModel?.isFollowChannel(): Boolean = this?.channelKey == "news_news_follow"

    @JvmStatic
    fun IChannelModel?.isChannel724(): Boolean = this?.channelKey == "news_news_724"

    /**
     * The trailing underscore keeps "news_news_724" itself from matching. isChannel724Family covers
     * both cases.
     */
    @JvmStatic
    fun IChannelModel?.isChannel724Child(): Boolean = this?.channelKey?.startsWith("news_news_724_") == true

    @JvmStatic
    fun IChannelModel?.isChannel724Family(): Boolean = isChannel724() || isChannel724Child()

    /**
     * The same rule as isChannel724Family, on a bare key. A null key is never part of the family.
     */
    @JvmStatic
    fun isChannel724FamilyKey(channelKey: String?): Boolean {
        if (channelKey != null) {
            return channelKey == "news_news_724" || channelKey.startsWith("news_news_724_")
        }
        return false
    }

    @JvmStatic
    fun IChannelModel?.isShowType400(): Boolean = this?.channelShowType == 400

    @JvmStatic
    fun IChannelModel?.isShowType401(): Boolean = this?.channelShowType == 401

    @JvmStatic
    fun IChannelModel?.isShowType403(): Boolean = this?.channelShowType == 403

    // endregion

    // region page and list switches

    @JvmStatic
    fun IChannelModel?.getContentId(): String = getStringByKey("content_id")

    @JvmStatic
    fun IChannelModel?.setContentId(value: String?) {
        this?.setExtraData("content_id", value)
    }

    @JvmStatic
    fun IChannelModel.setHotEventCmsId(value: String?) = setExtraData("hot_event_cms_id", value)

    @JvmStatic
    fun IChannelModel?.getSelectedRankId(): String = getStringByKey("selected_rank_id")

    @JvmStatic
    fun IChannelModel.setSelectedRankId(value: String?) = setExtraData("selected_rank_id", value)

    /**
     * Request body params the page hands to its list requests; empty when none are stored.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun IChannelModel?.getExtraBodyParams(): Map<String, String> =
        (this?.getExtraData("extra_body_params") as? Map<String, String>) ?: emptyMap()

    @JvmStatic
    fun IChannelModel.setRequestType(value: Int) = setExtraData("request_type", value)

    @JvmStatic
    fun IChannelModel.setRequestScene(value: String?) = setExtraData("request_scene", value)

    @JvmStatic
    fun IChannelModel.setIsDetailFeeds(value: Boolean) = setExtraData("is_detail_feeds", value)

    @JvmStatic
    fun IChannelModel.setCheckLocalContent(value: Boolean) = setExtraData("check_local_content", value)

    /**
     * A list that can't refresh forbids its header refresh (FORBID_HEADER_REFRESH, read by
     * getBoolean165).
     */
    @JvmStatic
    fun IChannelModel.setCanRefresh(value: Boolean) = setExtraData(165, !value)

    /**
     * A list that loads no more pages shows no footer (RECYCLE_VIEW_NO_FOOTER, read by
     * hasNoBottomPadding).
     */
    @JvmStatic
    fun IChannelModel.setLoadMoreEnabled(value: Boolean) = setExtraData(150, !value)

    @JvmStatic
    fun IChannelModel?.hasNoBottomPadding(): Boolean = getBooleanExtra(150)

    /**
     * Flags (report flags and the like) added to the channel, kept as a set.
     */
    @JvmStatic
    fun IChannelModel.addChannelFlag(flag: Int) {
        @Suppress("UNCHECKED_CAST")
        val flags = (getExtraData("channel_flags") as? Set<Int>).orEmpty() + flag
        setExtraData("channel_flags", flags)
    }

    @JvmStatic
    fun IChannelModel?.isChannelFlagSet(): Boolean = getBooleanByKey("channel_flag")

    @JvmStatic
    fun IChannelModel.setChannelFlag(value: Boolean) = setExtraData("channel_flag", value)

    @JvmStatic
    fun IChannelModel?.hasSpecialChannelFlag(): Boolean = getBooleanByKey("special_channel")

    @JvmStatic
    fun IChannelModel.setSpecialChannelFlag() = setExtraData("special_channel", true)

    @JvmStatic
    fun IChannelModel?.shouldHidePageBars(): Boolean = getBooleanByKey("hide_page_bars")

    @JvmStatic
    fun IChannelModel?.shouldHidePubEntrance(): Boolean = getBooleanByKey("hide_pub_entrance")

    @JvmStatic
    fun IChannelModel?.isCatalogueInTitleLayout(): Boolean = getBooleanByKey("catalogue_in_title_layout")

    @JvmStatic
    fun IChannelModel?.isInternalShow(): Boolean = getBooleanByKey("internal_show")

    @JvmStatic
    fun IChannelModel?.isQnStyle(): Boolean = getBooleanByKey("qn_style")

    /**
     * The event detail page marks its channels with "isEventChannel".
     */
    @JvmStatic
    fun IChannelModel?.isEventDetail(): Boolean = getBooleanByKey("isEventChannel")

    @JvmStatic
    fun IChannelModel?.useChannelKey(): Boolean = getBooleanByKey("use_channel_key")

    /**
     * Article append is on unless the page turned it off.
     */
    @JvmStatic
    fun IChannelModel?.isAppendArticle(): Boolean = getBooleanByKey("append_article", true)

    @JvmStatic
    fun IChannelModel?.isHotspotJumpTipEnabled(): Boolean = getBooleanExtra(160)

    /**
     * A positive skip position (HOT_SPOT_SKIP_SIZE) asks the list to scroll there once.
     */
    @JvmStatic
    fun IChannelModel?.needAutoScroll(): Boolean = getIntExtra(157) > 0

    /**
     * A page without a detail item has no data to show.
     */
    @JvmStatic
    fun IChannelModel?.isPageDataEmpty(): Boolean = getDetailItem() == null

    @JvmStatic
    fun IChannelModel?.getNewsId(): String? = getDetailItem()?.id

    @JvmStatic
    fun IChannelModel.setInsertItem(item: Item?) = setExtraData("insert_item", item)

    @JvmStatic
    fun IChannelModel.setNewsTopSortMode(mode: String?) = setExtraData("news_top_sort_mode", mode)

    @JvmStatic
    fun IChannelModel.setRefreshFlag(value: Boolean) = setExtraData("refresh_flag", value)

    @JvmStatic
    fun IChannelModel.setLimitFlag(value: Boolean) = setExtraData("limit_flag", value)

    @JvmStatic
    fun IChannelModel.setNestScroll(value: Boolean) = setExtraData("nest_scroll", value)

    @JvmStatic
    fun IChannelModel.setUseSharedList(value: Boolean) = setExtraData("use_shared_list", value)

    @JvmStatic
    fun IChannelModel.setNeedCallPagePreRequest(value: Boolean) = setExtraData("need_call_page_pre_request", value)

    @JvmStatic
    fun IChannelModel.setPubMedia(value: Boolean) = setExtraData("pub_media", value)

    @JvmStatic
    fun IChannelModel.setSupportExpand(value: Boolean) = setExtraData("support_expand", value)

    @JvmStatic
    fun IChannelModel.setClientGlobalModuleManager(value: Boolean) = setExtraData("client_global_module_manager", value)

    /**
     * Null when the page never said whether to resume from the unread position.
     */
    @JvmStatic
    fun IChannelModel?.isResumeUnread(): Boolean? = this?.getExtraData("resume_unread") as? Boolean

    @JvmStatic
    val IChannelModel?.shouldSkipForceRemote: Boolean
        get() = getBooleanByKey("skip_force_remote")

    @JvmStatic
    val IChannelModel?.isSuppressFilterTip: Boolean
        get() = getBooleanByKey("suppress_filter_tip")

    @JvmStatic
    val IChannelModel?.isForbid3620: Boolean
        get() = getBooleanByKey("forbid3620")

    @JvmStatic
    val IChannelModel?.disableSkin: Boolean
        get() = getBooleanByKey("disable_skin")

    @JvmStatic
    var IChannelModel.isKeepPageIndicatorUnderFrontView: Boolean
        get() = getBooleanByKey("keep_page_indicator_under_front_view")
        set(value) = setExtraData("keep_page_indicator_under_front_view", value)

    /**
     * On unless the page turns it off; isStatusBarLightModeDisabled reads the same switch.
     */
    @JvmStatic
    var IChannelModel.openLightMode: Boolean
        get() = getBooleanByKey("open_light_mode", true)
        set(value) = setExtraData("open_light_mode", value)

    @JvmStatic
    fun IChannelModel?.isStatusBarLightModeDisabled(): Boolean = this != null && !openLightMode

    // endregion
}
