/*
 * Fetches and post-processes paged tag feed lists for a channel. buildNewsRequest assembles a POST
 * to the read host plus getUnreadListKey, filling parameters from the channel model, the page
 * object from ChannelPageHelper, getCustomTag, getExtraInfoJson and getLastArticleId, and parses
 * the body through parseJson. When the response arrives, notifyHttpStart records the trace id on
 * the page. parseResponse then lets the superclass parse first, marks multi-image items, applies
 * the feed style, blanks repeated post types and appends a footer, in that order. The page object
 * is shared state that receives the trace id and feed_style. Each method is delegated whole to a
 * redirector when PatchRedirectCenter returns one.
 */
package com.tencent.news.tag.cache

import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.news.qnchannel.api.getRequestCgi
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.isResumeUnread
import com.tencent.news.qnchannel.api.isTagBottomFamily
import com.tencent.news.qnchannel.api.getString138
import com.tencent.news.qnchannel.api.setString146
import com.tencent.news.qnchannel.api.getString119
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.api.ItemsProcessor
import com.tencent.news.biz_724.api.service.getSelectedFilter
import com.tencent.news.biz_724.api.service.getTagRequestParam
import com.tencent.news.biz_724.api.service.getTagStore
import com.tencent.news.cache.item.AbsNewsCache
import com.tencent.news.cache.item.ChannelListCache
import com.tencent.news.constants.UrlConstants
import com.tencent.news.data.ItemClassifier
import com.tencent.news.http.interceptor.ArticleParamInterceptor
import com.tencent.news.http.interceptor.ContextInfoInterceptor
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.CellUiStyle
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemsByLoadMore
import com.tencent.news.model.pojo.tag.isAnyPost
import com.tencent.news.model.pojo.tag.isComplexPost
import com.tencent.news.qnchannel.api.channelInfo
import com.tencent.news.qnchannel.api.isTagItem724Composite
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.rx.RxBus
import com.tencent.news.tag.api.event.TagColorEvent
import com.tencent.news.res.ResColors
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.RequestBehavior
import com.tencent.renews.network.base.command.TNRequest
import kotlin.Throws

open class TagFeedListCache(channelModel: IChannelModel, targetId: String, dataType: String) :
    ChannelListCache(channelModel, targetId, dataType) {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21165, 1.toShort())
        redirector?.redirect(1.toShort(), this, channelModel, targetId, dataType)
    }

    /**
     * Any-post detail pages start from page 110; all other pages keep the superclass default.
     */
    override fun getDefaultPage(): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21165, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Int
        }
        if (ItemClassifier.isAnyPostArticle(ChannelPageHelper.getPage(channelModel)?.getDetailItem())) {
            return 110
        }
        return super.getDefaultPage()
    }

    companion object {
        @JvmStatic
        @Throws(Exception::class)
        fun parseJson(newsChannel: String?, strResponse: String?): Any? {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21165, 16.toShort())
            if (redirector != null) {
                return redirector.redirect(16.toShort(), newsChannel, strResponse)
            }
            return ItemsProcessor.parseLoadMoreJson(strResponse, newsChannel)
        }
    }

    override fun notifyHttpStart(request: TNRequest<*>?, result: CommandResult<*>?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21165, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, request, result)
            return
        }
        // The superclass runs first. Then, only for tag bottom family channels, the traceid
        // response header is stored on the page via setString146 and logged; a missing result
        // passes null.
        super.notifyHttpStart(request, result)
        if (channelModel.isTagBottomFamily()) {
            ChannelPageHelper.getPage(channelModel)?.setString146(result?.getHeader("traceid"))
            logMessage("724综合tag底层页返回: traceId=" + result?.getHeader("traceid"))
        }
    }

    @Throws(AbsNewsCache.CacheProcessException::class)
    override fun parseResponse(
        request: RequestBehavior?,
        data: Any?,
        list: List<Item>?,
        list1: List<Item>?
    ): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21165, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), this, request, data, list, list1) as Int
        }
        // Super parses first so that list holds the new items before the steps below mutate them.
        val result = super.parseResponse(request, data, list, list1)

        list?.filter { ItemClassifier.isMultiImageStyle(it) }?.forEach {
            it.contextInfo.moveToHeader = true
        }

        // Order matters here. The footer is appended last, so it receives neither the feed_style
        // extra nor post_type deduplication, and the moveToHeader pass above never sees it.
        applyFeedStyle(data, list)
        dedupePostType(list)
        addMorningPostFooter(list)
        return result
    }

    override fun needsPersist(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21165, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Boolean
        }
        // Lists on any-post detail pages are not persisted; other channels defer to the
        // superclass.
        return if (ItemClassifier.isAnyPostArticle(ChannelPageHelper.getPage(channelModel)?.getDetailItem())) {
            false
        } else super.needsPersist()
    }

    override fun getUnreadListKey(): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21165, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this) as String
        }
        // Also used as the path appended to the read host in buildNewsRequest, so the unread key
        // and the endpoint always match. It defaults to getTagFeedList when the channel has no
        // request cgi.
        return channelModel.getRequestCgi() ?: "getTagFeedList"
    }

    override fun buildNewsRequest(forward: Int, targetId: String, dataType: String): RequestBehavior {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21165, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, forward, targetId, dataType) as RequestBehavior
        }
        val newsChannel = channelModel.newsChannel
        val channelKey = channelModel.channelKey
        // Insert content ids are sent only when forward is 2; for any other forward value, both
        // parameters are empty strings.
        val insertContentId: String? = if (forward == 2) {
            ChannelPageHelper.getPage(channelModel)?.getDetailItem()?.contextInfo?.insertContentId
        } else {
            ""
        }
        val insertContentIdV2: String? = if (forward == 2) {
            ChannelPageHelper.getPage(channelModel)?.getDetailItem()?.contextInfo?.insertContentIdV2
        } else {
            ""
        }

        // Tag bottom family channels take resumeUnread from the page, defaulting to true when no
        // page exists. All other channels always pass true to ArticleParamInterceptor.
        val resumeUnread = if (channelModel.isTagBottomFamily()) {
            ChannelPageHelper.getPage(channelModel)?.isResumeUnread() ?: true
        } else {
            true
        }
        val customTag = getCustomTag()
        if (customTag.isNotEmpty()) {
            logMessage("定制综合早/晚报分类：$customTag")
        }
        // Tag bottom family channels always request page 0; other channels send the cache's
        // current pageIndex.
        val pageIndex = if (channelModel.isTagBottomFamily()) "0" else this.pageIndex.toString()
        val requestBehavior = TNRequest.PostRequest<Any>(UrlConstants.readHostUrl + getUnreadListKey())
            .addUrlParams("rcm_tag_id", channelModel.getString119())
            .addUrlParams("rcm_tag_scene", channelModel.getTagInfoItem()?.tag_scene)
            .addUrlParams("insert_content_id", insertContentId)
            .addUrlParams("insert_content_id_v2", insertContentIdV2)
            .addUrlParams("chlid", channelKey)
            .addUrlParams("page", pageIndex)
            .addUrlParams("is_flashnews_tag", if (channelModel.isTagItem724Composite()) "1" else "")
            .addUrlParams("forward", forward.toString() + "")
            .addUrlParams("list_transparam", modelHolder.getListTransParam())
            .addUrlParams("custom_tag", customTag)
            .addUrlParams("tab_ext_info", getExtraInfoJson())
            .apply {
                // An optional extra name/value pair from getTagRequestParam is added only when one
                // is returned.
                getTagRequestParam(channelModel)?.let { addUrlParams(it.first, it.second) }
            }
            .jsonParser {
                parseJson(newsChannel, it)
            }
            .addTNInterceptor(
                ArticleParamInterceptor(
                    true, channelModel.getDetailItem(), true, resumeUnread
                )
            )
            .addTNInterceptor(
                ContextInfoInterceptor(
                    newsChannel,
                    "second_timeline",
                    channelKey
                )
            )
            .responseOnMain(true)

        // lastArticleId is added only when non-empty, so an override of getLastArticleId can omit
        // it by returning an empty string.
        val lastArticleId = getLastArticleId(forward)
        if (!StringUtil.isEmpty(lastArticleId)) {
            requestBehavior.addUrlParams("lastArticleId", lastArticleId)
        }
        return requestBehavior
    }

    fun createMorningPostFooter(): Item {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21165, 13.toShort())
        if (redirector != null) {
            return redirector.redirect(13.toShort(), this) as Item
        }
        // Builds a local fake item whose id and title are both morning_post_footer, with article
        // type 0 and picShowType 9201.
        return Item("morning_post_footer").apply {
            setTitle("morning_post_footer")
            setArticletype("0")
            picShowType = 9201
            setLocalFakeItem(true)
        }
    }

    /**
     * tag 的 post_type 去重，重复出现的置空
     */
    fun dedupePostType(list: List<Item>?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21165, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this, list)
            return
        }
        val channel = channelModel
        // Runs only for any-post tag info items; in every other case each post_type is left as is.
        val isAnyPost = channel.getTagInfoItem()?.isAnyPost() == true
        if (!isAnyPost) {
            return
        }
        // The first non-blank occurrence of each post_type is kept and later ones are blanked.
        // Blank values are neither recorded nor changed. Example: a, b, a, blank becomes a, b,
        // empty, blank.
        val hashSet: HashSet<String?> = hashSetOf()
        list?.forEach { item ->
            item.extra_property?.get("post_type")?.let {
                if (it.isNotBlank()) {
                    if (hashSet.contains(it)) {
                        item.extra_property?.put("post_type", "")
                    } else {
                        hashSet.add(it)
                    }
                }
            }
        }
    }

    fun getExtraInfoJson(): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21165, 11.toShort())
        if (redirector != null) {
            return redirector.redirect(11.toShort(), this) as String
        }
        // Serializes the channel's extraInfo with the shared Gson instance. An absent extraInfo or
        // a null JSON result gives an empty string, so tab_ext_info is never null.
        val extraInfo = channelModel.channelInfo?.extraInfo
        return extraInfo?.let {
            GsonProvider.getGsonInstance().toJson(it) ?: ""
        } ?: ""
    }

    fun getCustomTag(): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21165, 15.toShort())
        if (redirector != null) {
            return redirector.redirect(15.toShort(), this) as String
        }
        // Precedence: a complex-post tag with a stored entry returns that store's tagSource. A
        // complex post with no store entry falls through to the bottom-family check, which returns
        // the selected filter. Everything else gets an empty string.
        val tagItem = channelModel.getTagInfoItem()
        if (tagItem != null && tagItem.isComplexPost()) {
            getTagStore(tagItem.tagId)?.let { return it.tagSource }
        }
        if (channelModel.isTagBottomFamily()) {
            return getSelectedFilter()
        }
        return ""
    }

    open fun getLastArticleId(forward: Int): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21165, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this, forward) as String
        }
        // Open so subclasses can derive the id from forward; this version ignores forward and
        // returns getString138 of the channel model.
        return channelModel.getString138()
    }

    /**
     * 最后一条为早报条目时，在列表末尾追加早报尾部条目
     */
    fun addMorningPostFooter(list: List<Item>?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21165, 12.toShort())
        if (redirector != null) {
            redirector.redirect(12.toShort(), this, list)
            return
        }
        // Adds the footer only when ItemClassifier.isPicShowType521 accepts the last item; a null
        // or empty list adds nothing. The list is cast to MutableList and grown in place, so the
        // caller must pass a list that supports add.
        if (ItemClassifier.isPicShowType521(list?.lastOrNull()) && list != null) {
            (list as MutableList).add(createMorningPostFooter())
        }
    }

    /**
     * 将接口返回的 feed 样式同步到 pageInfo 与各 item
     */
    fun applyFeedStyle(data: Any?, items: List<Item>?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21165, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this, data, items)
            return
        }
        // Only ItemsByLoadMore responses are handled; any other data leaves the page and items
        // unchanged.
        val itemsResponse = (data as? ItemsByLoadMore) ?: return

        // In debug builds, the force_724_detail_show_timeline_style preference overwrites the
        // response's feed_style with the timeline type before it is read below.
        if (AppUtil.isDebugMode() && AppEnv.getDefaultPrefs()
                .getBoolean("force_724_detail_show_timeline_style", false)) {
            // debug 模式下可强制使用时间线样式
            itemsResponse.setExtraDataByKey("feed_style", CellUiStyle.TimeLine.type)
        }

        // Without a feed_style the method returns before touching the page, so any value stored
        // there earlier stays in place.
        val feedStyle = itemsResponse.getExtraDataByKey("feed_style") ?: return

        // feed 风格存储到 pageInfo 和 item 中统一获取
        ChannelPageHelper.getPage(channelModel)?.setExtraData("feed_style", feedStyle)
        items?.forEach {
            it.putExtraData("feed_style", feedStyle)
        }

        // A timeline style also publishes a TagColorEvent carrying the timeline color on the
        // default RxBus.
        if (feedStyle == CellUiStyle.TimeLine.type) {
            RxBus.getDefault().publish(TagColorEvent(ResColors.tagTimelineColor))
        }
    }

    override fun isTimelineCacheEnabled(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21165, 14.toShort())
        if (redirector != null) {
            return redirector.redirect(14.toShort(), this) as Boolean
        }
        // Timeline caching is off for this cache and for any subclass that does not override it.
        return false
    }
}
