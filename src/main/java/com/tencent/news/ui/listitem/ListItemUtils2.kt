/*
 * Stateless helpers read flags, payment figures and display markers from an Item and write a few
 * values into its extra data. All but shouldSkipTextStyle first ask PatchRedirectCenter for a
 * redirector under class id 26921 and their own method index; when one is returned, its result
 * replaces the body below. The three attach methods store a VirtualParentParams under
 * "item_module_params", which getItemModuleParams reads back. getAttachPropMap lazily creates the
 * "attach_prop_map" entry that clearAttachProps empties. The payment getters return 0, 0f or false
 * when any link in the chain is missing.
 */
package com.tencent.news.ui.listitem

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.autoreport.VirtualParentParams
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.isColumn
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.utils.text.StringUtil

/**
 * 一组常用 Item 方法
 *
 * 1. 无状态的, 没有需要管理的共享成员对象
 * 2. 专用于 Item 对象
 *
 * 如果添加方法, 请尽量写单元测试
 */
object ListItemUtils2 {
    /**
     * 编辑栏目模块参数模块参数
     * @param moduleParams 当前模块参数
     * @param item 目标Item
     */
    @JvmStatic
    fun attachModuleParams(item: Item?, moduleParams: Item?) {
        // Index 4 routes this call; the redirector's return value is dropped because this method
        // returns nothing.
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), item, moduleParams)
            return
        }
        if (moduleParams != null && item != null) {
            // The module name is null here and the report data comes from the module Item; any
            // earlier value under this key is overwritten.
            item.putExtraData("item_module_params", VirtualParentParams(null, 0, moduleParams.getAutoReportData(), null))
        }
    }

    @JvmStatic
    fun isColumnFreeToRead(item: Item?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 21.toShort())
        if (redirector != null) {
            return redirector.redirect(21.toShort(), item) as Boolean
        }
        // Only the value 1 counts as free: 1 gives true, while 0, any other number or a missing
        // link gives false.
        return if (item?.paymentColumnInfo?.paymentInfo?.isFreeToRead != null) item?.paymentColumnInfo?.paymentInfo?.isFreeToRead == 1 else false
    }

    /**
     * 编辑栏目模块参数模块参数
     * @param moduleParams 当前模块参数
     * @param module 所属模块
     * @param item 目标Item
     */
    @JvmStatic
    fun attachModuleParamsWithId(item: Item?, module: String, moduleParams: Item?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), item, module, moduleParams)
            return
        }
        if (moduleParams != null && item != null) {
            // Same key as attachModuleParams, but the module name is kept, so a later call to
            // either one replaces the other's value.
            item.putExtraData("item_module_params", VirtualParentParams(module, 0, moduleParams.getAutoReportData(), null))
        }
    }

    /**
     * Decides whether an item is an ordinary content row rather than a header, divider, tip bar or
     * other structural row.
     */
    @JvmStatic
    fun isNormalListItem(item: Item?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 1.toShort())
        if (redirector != null) {
            return redirector.redirect(1.toShort(), item) as Boolean
        }
        if (item == null) {
            return false
        }
        // An empty string is passed as the first argument, and false as the third, to the validity
        // check.
        if (!ItemValidator.checkValidItem("", item, false)) {
            return false
        }
        // Checks run in order: null, invalid or a blocked context type give false. A 465 picture
        // type is always normal. Otherwise any listed marker, article type or picShowType makes it
        // not normal. For example, picShowType 115 on a non-465 item gives false.
        return if (!isContextTypeAllowed(item)) {
            false
        } else !(!ItemClassifier.isPicType465(item) && (item.isDivider ||
                item.isLoginTipBar() ||
                item.isModuleItemHeadOrDiv() ||
                item.isPersonalizedRecommendItem() ||
                item.isTopicSectionTitle() ||
                item.isVideoAlbumModuleItemDiv() ||
                item.isNewsExtraTag() ||
                item.isNewsExtraExpand() ||
                item.isNewsExtraMainTitle() ||
                item.isLiveForecastBar() ||
                ItemClassifier.isArticleType90048(item) ||
                item.isLocalFakeItem() ||
                item.isSpecialGroupHeader() ||
                ItemClassifier.isModuleItemType29(item) ||
                ItemClassifier.isArticleType717(item) ||
                ItemClassifier.isModuleItemType82(item) ||
                ItemClassifier.isArticleType570(item) ||
                ItemClassifier.isTvCategoryFirstPage(item) ||
                "articletype_search_insert_query_words" == item.articleType ||
                "90038" == item.articleType ||
                "713" == item.articleType ||
                "714" == item.articleType ||
                "articletype_video_detail_loading" == item.articleType ||
                item.picShowType == 115 || item.picShowType == 155 || item.picShowType == 308))
    }

    @JvmStatic
    fun attachModuleParamsMap(item: Item?, module: String, map: Map<String, Any>?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), item, module, map)
            return
        }
        // Unlike the other attach methods, the value is written even when map is null, so a null
        // map still replaces earlier params.
        if (item != null) {
            item.putExtraData("item_module_params", VirtualParentParams(module, 0, map, null))
        }
    }

    /**
     * 指定的上下文类型不允许展示, 其余均允许
     */
    @JvmStatic
    fun isContextTypeAllowed(item: Item): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), item) as Boolean
        }
        // Matches the context type against a fixed deny list; a type not in the list, including
        // one not seen before, is allowed.
        return when (item.contextInfo.contextType) {
            "authorname", "mediarss", "share_module", "origtitle", "news_pick", "newscreate", "debug_reason", "debug_relate", "copyright" -> false
            else -> true
        }
    }

    @JvmStatic
    fun clearAttachProps(item: Item?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 16.toShort())
        if (redirector != null) {
            redirector.redirect(16.toShort(), item)
            return
        }
        // Goes through getAttachPropMap, so an item with no map gets an empty one stored before it
        // is cleared. For a null item this clears a map attached to nothing.
        getAttachPropMap(item).clear()
    }

    @JvmStatic
    fun hasHighDisplayPriority(item: Item?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 30.toShort())
        if (redirector != null) {
            return redirector.redirect(30.toShort(), item) as Boolean
        }
        // Only the exact string "1" counts; a null item, a missing extra_property or any other
        // value gives false.
        return item?.extra_property?.get("display_priority") == "1"
    }

    @JvmStatic
    fun findItemById(item: Item?, id: String?): Item? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 9.toShort())
        if (redirector != null) {
            return redirector.redirect(9.toShort(), item, id) as Item?
        }
        // The item itself is checked first, so a matching parent wins over its children. When both
        // ids are null, the parent matches too.
        if (item?.id == id) {
            return item
        }
        // Only one level is searched: children of children are not visited. Null entries in the
        // list are skipped by the safe call, and the first match is returned.
        val list: List<Item?>? = item?.getNewsModule()?.getNewslist()
        for (subItem in list ?: emptyList<Item?>()) {
            if (subItem?.id == id) {
                return subItem
            }
        }
        return null
    }

    /**
     * 判断是否新闻头条时间线
     */
    @JvmStatic
    fun isNewsTopTimeline(item: Item?, channel: String?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), item, channel) as Boolean
        }
        // Both must hold: the channel must be exactly "news_news_top" and the page type must be
        // "timeline". A null item gives false.
        return (channel == "news_news_top" && "timeline" == item?.getContextInfo()?.getPageType())
    }

    @JvmStatic
    fun forbidsShowReadCount(item: Item?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 10.toShort())
        if (redirector != null) {
            return redirector.redirect(10.toShort(), item) as Boolean
        }
        // Only the string "1" forbids showing the read count; null or any other value allows it.
        return "1" == item?.forbidShowReadCount
    }

    @JvmStatic
    fun getArticleSequence(item: Item?): Int? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 24.toShort())
        if (redirector != null) {
            return redirector.redirect(24.toShort(), item) as Int?
        }
        // Null is passed through when any link in the chain is missing, so callers must handle a
        // missing sequence.
        return item?.paymentColumnInfo?.paymentInfo?.articleSequence
    }

    /** 获取栏目详情页的 key
     */
    @JvmStatic
    fun getColumnDetailPageKey(item: Item): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 27.toShort())
        if (redirector != null) {
            return redirector.redirect(27.toShort(), item) as String
        }
        // The key is the tag id with a fixed suffix appended, so two items with the same tag id
        // share one key.
        return (item.getTagInfoItem().tagId
                + "_STRUCT_PAGE_COLUMN_DETAIL_PAGE")
    }

    @JvmStatic
    fun getColumnPriceYuan(item: Item?): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 28.toShort())
        if (redirector != null) {
            return redirector.redirect(28.toShort(), item) as Int
        }
        // A missing item, tag info, column attribute or price counts as 0.
        val price: Int = item?.getTagInfoItem()?.columnAttr?.price ?: 0
        // Integer division truncates: 1999 gives 19, and 99 gives 0.
        return price / 100
    }

    @JvmStatic
    fun getReadCountText(item: Item?): String? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 23.toShort())
        if (redirector != null) {
            return redirector.redirect(23.toShort(), item) as String?
        }
        // A missing count is formatted as 0 rather than returning null.
        val readCount: Int = item?.paymentColumnInfo?.readCountAll ?: 0
        return StringUtil.formatWithUnitOrZero(readCount.toString())
    }

    @JvmStatic
    fun getTextFreePercent(item: Item?): Float {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 25.toShort())
        if (redirector != null) {
            return redirector.redirect(25.toShort(), item) as Float
        }
        // Falls back to 0f when any link is missing.
        return item?.paymentColumnInfo?.paymentInfo?.textFreePercent ?: 0f
    }

    @JvmStatic
    fun getVideoFreeDuration(item: Item?): Float {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 26.toShort())
        if (redirector != null) {
            return redirector.redirect(26.toShort(), item) as Float
        }
        // Falls back to 0f when any link is missing.
        return item?.paymentColumnInfo?.paymentInfo?.videoFreeDuration ?: 0f
    }

    @JvmStatic
    fun getAttachPropMap(item: Item?): HashMap<String, String> {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 17.toShort())
        if (redirector != null) {
            return redirector.redirect(17.toShort(), item) as HashMap<String, String>
        }
        // A stored value that is not a StringHashMap is replaced by a fresh empty one.
        val map = item?.getExtraData("attach_prop_map") as? StringHashMap ?: StringHashMap()
        // The map is written back so that changes made by callers stay on the item. With a null
        // item nothing is stored and the returned map is not kept.
        item?.putExtraData("attach_prop_map", map)
        return map
    }

    @JvmStatic
    fun hasShowHeader(item: Item?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 29.toShort())
        if (redirector != null) {
            return redirector.redirect(29.toShort(), item) as Boolean
        }
        // Only the exact string "1" gives true.
        return item?.extra_property?.get("show_header") == "1"
    }

    /**
     * Rows the client makes for a module (its head and footer) keep their own layout: they never
     * take the plain text style.
     */
    @JvmStatic
    fun shouldSkipTextStyle(item: Item?): Boolean {
        // A null item gives false.
        return item != null && item.isModuleItemHeadOrDiv()
    }

    @JvmStatic
    fun getGuestId(item: Item?): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 11.toShort())
        if (redirector != null) {
            return redirector.redirect(11.toShort(), item) as String
        }
        // Returns an empty string, never null, when no guest info or user id is found.
        return GuestInfoUtils.getGuestInfo(item)?.userInfoId ?: ""
    }

    @JvmStatic
    fun isFreeToRead(item: Item?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 22.toShort())
        if (redirector != null) {
            return redirector.redirect(22.toShort(), item) as Boolean
        }
        // This reads the item's own payment info, while isColumnFreeToRead reads the column's
        // payment info. Only 1 counts as free.
        return item?.paymentInfo?.isFreeToRead == 1
    }

    @JvmStatic
    fun getItemModuleParams(item: Item?): VirtualParentParams? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 8.toShort())
        if (redirector != null) {
            return redirector.redirect(8.toShort(), item) as VirtualParentParams?
        }
        if (item == null) {
            return null
        }
        // A value under this key that is not a VirtualParentParams gives null, the same as when
        // nothing was attached.
        return item.getExtraData("item_module_params") as? VirtualParentParams
    }

    @JvmStatic
    fun isColumnTag(item: Item?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 19.toShort())
        if (redirector != null) {
            return redirector.redirect(19.toShort(), item) as Boolean
        }
        // The tag info is passed to isColumn even when the item is null.
        return item?.getTagInfoItem().isColumn()
    }

    @JvmStatic
    fun needsPayColumn(item: Item?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 20.toShort())
        if (redirector != null) {
            return redirector.redirect(20.toShort(), item) as Boolean
        }
        // This reads the column's payment info; only 1 means payment is needed, and a missing link
        // gives false.
        return item?.paymentColumnInfo?.paymentInfo?.needPay == 1
    }

    @JvmStatic
    fun needsPay(item: Item?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26921, 18.toShort())
        if (redirector != null) {
            return redirector.redirect(18.toShort(), item) as Boolean
        }
        // This reads the item's own payment info, unlike needsPayColumn; only 1 gives true.
        return item?.paymentInfo?.needPay == 1
    }
}
