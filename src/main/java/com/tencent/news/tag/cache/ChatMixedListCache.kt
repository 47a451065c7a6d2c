/*
 * Loads a discussion-style mixed list for a channel. buildFirstPageRequest adds discuss, relation
 * and filter parameters taken from the channel model and its extras, and getApiPath names the
 * endpoint. parseResponse fills a missing id array from the returned news list before handing the
 * data to SectionedItemCache. Each method first asks PatchRedirectCenter for a redirector under
 * class id 21163 and its own method index; when one is returned, the whole call is delegated to it
 * and its result is cast to the return type.
 */
package com.tencent.news.tag.cache

import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.cache.item.AbsNewsCache
import com.tencent.news.extension.isTrue
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Id
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnchannel.api.entityId
import com.tencent.news.qnchannel.api.isForbid3620
import com.tencent.news.tag.model.ThingsDetailListRefreshData
import com.tencent.news.utils.text.StringUtil
import com.tencent.renews.network.base.command.RequestBehavior
import kotlin.Throws

class ChatMixedListCache(
    channelModel: IChannelModel?,
    private val targetId: String?,
    dataType: String?
) : SectionedItemCache<ThingsDetailListRefreshData?>(channelModel, targetId, dataType) {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21163, 1.toShort())
        redirector?.redirect(1.toShort(), this, channelModel, targetId, dataType)
    }

    @Throws(AbsNewsCache.CacheProcessException::class)
    override fun parseResponse(request: RequestBehavior?, data: Any?, list: List<Item>?, list1: List<Item>?): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21163, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, request, data, list, list1) as Int
        }
        // The id fix-up applies only when the response has no ids yet but does carry news items;
        // otherwise newsList is null and the data reaches super unchanged. Example: three items
        // with ids a, b and c and an empty ids array give ids [Id(a), Id(b), Id(c)].
        val newsList = (data as? ThingsDetailListRefreshData)
            ?.takeIf { it.idsAndItems?.ids?.isNotEmpty().isTrue().not() && it.newsList?.isNotEmpty().isTrue() }
        newsList?.idsAndItems?.run {
            // Because of the takeIf above, ids is always null or empty here, so a new array sized
            // to the news list is allocated and every slot is then filled by index.
            if (ids?.isEmpty() != false) {
                ids = arrayOfNulls<Id>(newsList.newsList!!.size)
            }
            newsList.newsList!!.forEachIndexed { index, item ->
                ids!![index] = Id(item?.id)
            }
        }
        // Runs after the id array is filled, so the superclass receives data that already carries
        // ids.
        return super.parseResponse(request, data, list, list1)
    }

    override fun buildFirstPageRequest(): RequestBehavior {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21163, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this) as RequestBehavior
        }
        val requestBehavior = super.buildFirstPageRequest()

        val lastReplyId = channelModel?.entityId
        // discuss_id is set from targetId first, and set again from the entity id only when that
        // id is non-empty.
        requestBehavior.addBodyParams("discuss_id", targetId)
        if (!StringUtil.isEmpty(lastReplyId)) {
            requestBehavior.addUrlParams("id", lastReplyId)
            requestBehavior.addBodyParams("discuss_id", lastReplyId)
        }
        // The extras at keys 121, 122 and 130 must be null, a List and a String respectively, or
        // these casts throw ClassCastException.
        val tagIdList: List<String>? = getChannelExtra(121) as List<String>?
        val eventIdList: List<String>? = getChannelExtra(122) as List<String>?
        if (channelModel?.isForbid3620 == true) {
            requestBehavior.addBodyParams("forbid3620", "1")
        }

        val pullType = getChannelExtra(130) as String?
        pullType?.takeIf { it.isNotEmpty() }?.run {
            requestBehavior.addUrlParams("pullType", pullType)
        }
        // type is always sent, as an empty string when the article type is not mapped. Relation
        // lists go out as comma-joined ids, e.g. [t1, t2] becomes t1,t2.
        requestBehavior.addUrlParams("type", resolveRelateType())
        if (tagIdList?.isNotEmpty() == true) {
            requestBehavior.addUrlParams("relate_tags", tagIdList.joinToString(","))
        }
        if (eventIdList?.isNotEmpty() == true) {
            requestBehavior.addUrlParams("relate_events", eventIdList.joinToString(","))
        }
        return requestBehavior
    }

    override fun getTabId(): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21163, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as String
        }
        // Returns an empty string when there is no channel model.
        return channelModel?.channelKey ?: ""
    }

    fun resolveRelateType(): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21163, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this) as String
        }
        // Both 123 and 90052 map to tag, and 116 maps to event. Any other value, or a missing
        // channel model or detail item, yields an empty string.
        return when (channelModel.getDetailItem()?.articleType) {
            "123" -> "tag"
            "116" -> "event"
            "90052" -> "tag"
            else -> ""
        }
    }

    override fun getApiPath(): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21163, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as String
        }
        return "getChatMixedList"
    }
}
