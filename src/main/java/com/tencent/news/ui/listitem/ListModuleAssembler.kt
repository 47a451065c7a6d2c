/*
 * Expands module items, which are Items holding a moduleItemList, into flat feed entries. Most
 * functions append head, pair, divider and child entries to the caller's listData. pairModuleItems
 * instead rewrites the module's own child list in place. Pair entries have picShowType 517 and a
 * fresh NewsModule holding exactly two children; an odd leftover goes to the tail in
 * assembleDoubleItemModule and to the top as type 516 in pairModuleItems. Children receive module
 * report params and flags such as forbidInsertAds, disableDelete and separator types. The
 * remaining helpers read the extra-data flags set here, or validate four-item and calendar
 * modules.
 */
@file:JvmName("ListModuleAssembler")

package com.tencent.news.ui.listitem

import android.text.TextUtils
import com.tencent.news.config.PicShowType
import com.tencent.news.core.extension.getOrNull
import com.tencent.news.data.ItemClassifier
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModule
import com.tencent.news.model.pojo.NewsModuleConfig
import com.tencent.news.model.pojo.tag.RelateTagInfo
import com.tencent.news.model.pojo.tag.isVideoAlbum
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil

/**
 * 组装双资讯模块：
 * - 如果是奇数条，则会将最后一条移除，放到模块尾部进行插入；
 *
 * @param item 模块头
 */
fun assembleDoubleItemModule(
    listData: MutableList<Item>,
    item: Item,
) {
    val headItem = ListModuleHelper.createModuleFakeItem(item, "_head", 100).apply {
        bottom_sep_line_type = -1
        forbidInsertAds = 1
    }

    val moduleItems: MutableList<Item> = item.moduleItemList.toMutableList()
    // The head item is added to listData only after this check, so an empty module leaves nothing
    // behind.
    if (moduleItems.isEmpty()) {
        return // 整个模块没数据
    }
    listData.add(headItem)
    var lastItem: Item? = null
    if (moduleItems.size % 2 != 0) {
        // 如果是奇数条，则将最后一条移除，放到模块尾部
        lastItem = moduleItems.removeAt(moduleItems.size - 1).apply {
            bottom_sep_line_type = 3
            ListItemUtils2.attachModuleParams(this, item)
        }
    }
    // Example: with 5 children the fifth is set aside, two pairs with ids ending _0 and _1 are
    // appended, and the fifth follows them.
    var i = 0
    // moduleItems has an even size at this point, so i + 1 is always in range.
    while (i < moduleItems.size) {
        var pair: Item? = null
        pair = item.clone().apply {
            // Here `id` is the clone's own id, so the suffix is i / 2: 0, 1, 2 and so on.
            setId("${id}_${i / 2}")
            picShowType = 517
            contextInfo = item.contextInfo
            articletype = "550"
            moduleItemType = 98
            setResetData(item.isResetData)
            // Each clone gets its own newsModule holding just its pair, so the module's own
            // newslist is left as it was.
            setNewsModule(NewsModule().apply {
                newslist = ArrayList<Item>().apply {
                    add(moduleItems[i])
                    add(moduleItems[i + 1])
                }
            })
            top_sep_line_type = 1
            bottom_sep_line_type =
                if (i >= moduleItems.size - 2 && lastItem == null) 3 else 1
            forbidInsertAds = 1
            forceNotExposure = "1" // 不在item上报
        }
        listData.add(pair)

        // The children are not added to listData themselves; they get module params so they can
        // report through their pair.
        moduleItems[i].apply {
            ListItemUtils2.attachModuleParams(this, item)
        }
        moduleItems[i + 1].apply {
            ListItemUtils2.attachModuleParams(this, item)
        }

        i += 2
    }

    if (lastItem != null) {
        listData.add(lastItem) // 放到模块尾部
    }
}

/**
 * Sets the flag that isSportLeftIconSpecial reads. When the config is missing or canShowIcon is
 * not 1, nothing is written.
 */
fun markSportSpecialLeftIcon(target: Item, sourceItem: Item) {
    val newsModuleConfig = sourceItem.getNewsModule()?.moduleConfig
    if (newsModuleConfig != null && newsModuleConfig.canShowIcon == 1) { // 左上角是否展示Icon
        target.putExtraData("is_sport_special_show_left_icon", true)
    }
}

/**
 * Same pattern for the flag that isSportCpSpecial reads, keyed on canShowCP.
 */
fun markSportSpecialCp(target: Item, sourceItem: Item) {
    val newsModuleConfig = sourceItem.getNewsModule()?.moduleConfig
    if (newsModuleConfig != null && newsModuleConfig.canShowCP == 1) { // 是否展示CP icon
        target.putExtraData("is_sport_special_show_cp", true)
    }
}

/**
 * 基本字段拷贝，为拆分模块中的item
 */
fun copyItemBasic(source: Item): Item {
    // Only the id, article type, title, scheme and contextInfo are carried over, with picShowType
    // forced to 612. assembleStaffPickThemeCardModule uses this copy as the module's front entry.
    return Item().apply {
        setId(source.id)
        picShowType = 612
        articletype = source.articleType
        title = source.title
        setScheme(source.scheme)
        contextInfo = source.contextInfo
    }
}

/**
 * 将事件timeline模块的子项展开，依次添加至列表尾部
 */
fun addTimelineItems(listData: MutableList<Item>, item: Item, detailId: String?) {
    // 模块内无新闻则不处理
    if (!item.hasModuleNews()) return

    // Example: if detailId is null, the item needs the extra flag set to true; if detailId is
    // "a1", only an item whose id is "a1" passes, whatever the flag.
    val canShowModule = (detailId.isNullOrEmpty() && item.getExtraData("can_show_event_timeline_module_item") == true) || StringUtil.isEqual(detailId, item.id)
    if (!canShowModule) return

    // 将timeline模块item加入列表尾，但需标记出模块内位置以及是否为模块内最后item
    val moduleSize = item.moduleItemList.size
    for ((moduleIndex, moduleItem) in item.moduleItemList.withIndex()) {
        // Only the final child is marked as the section tail. Both extra keys receive the same
        // index.
        if (moduleIndex == moduleSize - 1) {
            ItemClassifier.markEventDetailSectionTail(moduleItem)
        }
        moduleItem.putExtraData("event_timeline_pos_in_module", moduleIndex)
        moduleItem.putExtraData("event_timeline_module_index", moduleIndex)
        moduleItem.contextInfo.contextType = "thing_timeline"
        listData.add(moduleItem)
    }
}

/**
 * Appends the module item first and then its children in order. Report params depend on the
 * module: type 2205 gets an em_mod_article map, type 116 gets attachModuleParams, and any other
 * type gets none.
 */
fun addSpecialModule(listData: MutableList<Item>, moduleItem: Item) {
    val moduleList = moduleItem.moduleItemList
    if (moduleList.isNullOrEmpty()) {
        return
    }
    moduleItem.apply {
        moduleItemType = 104
        top_sep_line_type = 6
        skipAdInsertLoc = true
    }
    listData.add(moduleItem)
    moduleList.forEachIndexed { index, item ->
        if (index == 0) {
            item.top_sep_line_type = 4
        }
        item.disableDelete = moduleItem.disableDelete
        if ("2205" == moduleItem.articleType) {
            ListItemUtils2.attachModuleParamsMap(item, "em_mod_article", ItemReportParams.getArticleParamMap(moduleItem))
        } else if (ItemClassifier.isArticleType116(moduleItem)) {
            ListItemUtils2.attachModuleParams(item, moduleItem)
        }

        listData.add(item)
    }
}

/**
 * 拆分模块，按展示数截取模块数据，连同头部与尾部项塞入listData
 * @param moduleItem 传入模块项
 */
fun assembleShowNumModule(listData: MutableList<Item>, moduleItem: Item) {
    val itemList = moduleItem.moduleItemList
    if (itemList.isNullOrEmpty()) return
    // A missing module or a null showNum defaults to 2; a showNum of zero or less adds nothing.
    val showNum = moduleItem.getNewsModule()?.showNum ?: 2
    if (showNum <= 0) return

    val moduleDataSize = moduleItem.moduleItemList.size
    // Example: 5 children with showNum 3 gives head, 3 children, then a divider; 2 children with
    // showNum 3 gives head, 2 children, then a div item.
    val fitenshionsShowNum = moduleDataSize.coerceAtMost(showNum)
    val sliceList = moduleItem.moduleItemList.toMutableList().take(fitenshionsShowNum)
    if (sliceList.isEmpty()) return

    listData.add(createHeadItem(moduleItem))
    sliceList.forEach { item ->
        ListItemUtils2.attachModuleParams(item, moduleItem)
        item.disableDelete = 1
        listData.add(item)
    }
    // 条数大于展示数时添加 divider 项，小于展示数时添加 div 项
    if (moduleDataSize > showNum) {
        listData.add(createDividerItem(moduleItem))
    } else if (moduleDataSize < showNum) {
        listData.add(createDivItem(moduleItem))
    } else {
        // 条数与展示数相等时，由列表中第 showNum 项展示底部分割线
        CollectionUtils.getOrNull(listData, fitenshionsShowNum)?.apply {
            bottom_sep_line_type = 3
        }
    }
}

/**
 * Rewrites moduleItem.moduleItemList in place. A showNum of zero or less keeps every child.
 * Example: 5 children become one 516 item followed by pairs with ids ending _0 and _1. Children
 * beyond showNum are dropped.
 */
fun pairModuleItems(moduleItem: Item) {
    val itemList = moduleItem.moduleItemList
    if (itemList.isNullOrEmpty()) return
    val moduleDataSize = moduleItem.moduleItemList.size
    val showNum = NewsModuleConfig.getShowNum(moduleItem)
    val fitenshionsShowNum = if (showNum > 0) moduleDataSize.coerceAtMost(showNum) else moduleDataSize
    val sliceList = moduleItem.moduleItemList.toMutableList().take(fitenshionsShowNum)
    if (sliceList.isEmpty()) return
    moduleItem.moduleItemType = 98

    // 需要将模块数据两两合并，作为fake item
    val tempList = ArrayList<Item>()
    // 奇数条数时，第一条特殊处理，以代表卡片样式放到最上面
    var i = 0
    // With an odd count the first child stays standalone as type 516, and pairing starts at index
    // 1.
    if (sliceList.size % 2 != 0) {
        val specialItem = sliceList[0]
        specialItem.picShowType = 516
        copyTagInfo(specialItem, moduleItem)
        tempList.add(specialItem)
        i = 1
    }
    // 两两合并作为双资讯卡片
    while (i < sliceList.size) {
        val pair = Item()
        // The id is built from the module's id.
        pair.setId(moduleItem.id + "_" + i / 2)
        pair.setResetData(moduleItem.isResetData)
        val newsModule = NewsModule()
        val moduleChildList = ArrayList<Item>()
        sliceList[i].also {
            copyTagInfo(it, moduleItem)
            moduleChildList.add(it)
        }
        sliceList[i + 1].also {
            copyTagInfo(it, moduleItem)
            moduleChildList.add(it)
        }
        newsModule.newslist = moduleChildList
        pair.setNewsModule(newsModule)

        // Both children are flagged as fake 517 entries; parentPicShowType is set only when their
        // contextInfo is non-null.
        sliceList[i].markAsFake517()
        sliceList[i + 1].markAsFake517()
        pair.top_sep_line_type = 1

        // Only the final pair gets separator 3.
        pair.bottom_sep_line_type = if (i >= sliceList.size - 2) 3 else 1
        pair.forbidInsertAds = 1
        pair.forceNotExposure = "1" // 不在item上报
        pair.picShowType = 517

        pair.contextInfo = moduleItem.contextInfo
        tempList.add(pair)

        i += 2
    }

    // The list is cleared and refilled, so it afterwards holds only the 516 item, if any, and the
    // pairs.
    moduleItem.moduleItemList.clear()
    moduleItem.moduleItemList.addAll(tempList)
}

fun createHeadItem(moduleItem: Item): Item {
    // setId then replaces whatever id createModuleFakeItem gave it, so the head carries the
    // module's own id.
    return ListModuleHelper.createModuleFakeItem(moduleItem, "_head", 101).apply {
        setId(moduleItem.id)
        bottom_sep_line_type = -1
        forbidInsertAds = 1
    }
}

fun createDividerItem(moduleItem: Item): Item {
    // Differs from createDivItem only in suffix and type (102 against 103); assembleShowNumModule
    // picks this one when children exceed showNum.
    return ListModuleHelper.createModuleFakeItem(moduleItem, "_divider", 102).apply {
        top_sep_line_type = 999
        bottom_sep_line_type = 3
        forbidInsertAds = 1
    }
}

fun createDivItem(moduleItem: Item): Item {
    return ListModuleHelper.createModuleFakeItem(moduleItem, "_div", 103).apply {
        top_sep_line_type = 999
        bottom_sep_line_type = 3
        forbidInsertAds = 1
    }
}

/**
 * Valid only with exactly 4 non-null children. Each child needs a non-empty title and 1 to 3
 * nodeContents, and each node needs a non-empty title.
 */
fun isValidFourItemModule(item: Item?): Boolean {
    val newslist = item?.getNewsModule()?.newslist
    if (newslist == null || newslist.size != 4) {
        return false
    }

    for (innerItem in newslist) {
        if (innerItem == null || innerItem.title.isNullOrEmpty()) {
            return false
        }
        // Null nodeContents counts as 0 and fails here, before the node loop.
        val nodeSize = innerItem.nodeContents?.size ?: 0
        if (nodeSize < 1 || nodeSize > 3) {
            return false
        }
        for (node in innerItem.nodeContents) {
            if (node == null || node.title.isNullOrEmpty()) {
                return false
            }
        }
    }

    return true
}

/**
 * 模块为视频专辑时，将模块的标签信息拷贝到子项上
 */
fun copyTagInfo(target: Item?, source: Item) {
    if (target == null) {
        return
    }
    if (!source.getTagInfoItem().isVideoAlbum()) {
        return
    }
    target.setTagInfoItem(source.getTagInfoItem())
    if (target.relate_taginfos.isNullOrEmpty()) {
        if (source.relate_taginfos.isNullOrEmpty()) {
            val info = RelateTagInfo()
            info.basic = target.getTagInfoItem()
            target.relate_taginfos = listOf(info)
        } else {
            target.relate_taginfos = source.relate_taginfos
        }
    }
}

/**
 * Read elsewhere through the is_fake_517 extra key; pairModuleItems applies it to every paired
 * child.
 */
fun Item.markAsFake517() {
    contextInfo?.parentPicShowType = 517
    putExtraData("is_fake_517", true)
}

// 判断当前item是否是特殊的sport的模块样式
fun isSportCpSpecial(item: Item?): Boolean {
    return item?.getExtraData("is_sport_special_show_cp") == true
}

fun isSportLeftIconSpecial(item: Item?): Boolean {
    return item?.getExtraData("is_sport_special_show_left_icon") == true
}

/**
 * True only for a tech-calendar picShowType with at least one child whose calendarInfo name is
 * non-empty. Type 803 additionally needs a positive showNum.
 */
fun hasCalendarModuleItems(item: Item?): Boolean {
    if (item == null) {
        return false
    }

    if (!PicShowType.ShowTypeCheck.isTechCalendar(item.picShowType)) {
        return false
    }
    // 803 样式需配置有效的展示数
    if (803 == item.picShowType) {
        val showNum = item.getNewsModule()?.showNum ?: return false
        if (showNum <= 0) {
            return false
        }
    }

    val moduleItems = item.moduleItemList
    return if (CollectionUtils.isEmpty(moduleItems)) {
        false
    } else {
        moduleItems.filter {
            !TextUtils.isEmpty(it.calendarInfo?.name)
        }.size > 0
    }
}

/**
 * 编辑推荐精选专题卡片
 */
fun assembleStaffPickThemeCardModule(listData: MutableList<Item>, moduleItem: Item) {
    // Needs at least 3 children and uses the first 3. With the basic copy of the module put in
    // front, 4 entries are appended.
    val moduleItemList = moduleItem.moduleItemList
    if (moduleItemList.isNullOrEmpty()) {
        LogFacade.error("assembleStaffPickThemeCardModule", "数据为空")
        return
    }
    val sliceList = moduleItem.moduleItemList.toMutableList().take(3)
    if (sliceList.count() < 3) {
        LogFacade.error("assembleStaffPickThemeCardModule", "有效文章数小于3篇")
        return
    }

    // 需要将模块整体作为第一条那条数据
    val copyBasicFront = copyItemBasic(moduleItem)
    CollectionUtils.insertAt(sliceList, copyBasicFront, 0, true)

    sliceList.forEach {
        // The report map records the module's scheme, title, type and position for each entry that
        // is not shown as a 612 card.
        if (!ItemClassifier.isPicShowType612(it)) { // 非卡片样式
            val reportMap = hashMapOf(
                "scheme_url" to (moduleItem.scheme ?: ""),
                "mod_article_title" to (moduleItem.title ?: ""),
                "mod_article_ptype" to moduleItem.picShowType,
                "article_page" to moduleItem.contextInfo.articlePage,
                "article_pos" to moduleItem.contextInfo.realArticlePos
            )
            ListItemUtils2.attachModuleParamsMap(it, "em_mod_article", reportMap)
        }
        it.disableDelete = 1
        it.forbidInsertAds = 1
        ItemClassifier.markModuleInternalArticle(it)
        listData.add(it)
    }

    // 最后一个标记为模块内结尾
    ItemClassifier.markModuleLastArticle(sliceList.getOrNull(sliceList.lastIndex))
}
