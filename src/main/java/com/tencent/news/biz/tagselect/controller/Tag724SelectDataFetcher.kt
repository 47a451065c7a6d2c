/*
 * Fetches tag-selection category groups from the interest category endpoint and reports them to a
 * TagSelectCallback on the main thread. request() sends the id list as insert_tag_ids, and the raw
 * JSON passes through parseResponse() before any response handler sees it. Parsing drops child
 * items that have no tag id and removes tag ids already in the 推荐 group from every other group.
 * Groups left empty are discarded. The success handler then calls onDataLoaded, onComplete or
 * onError, depending on ret and on whether any groups remain.
 */
package com.tencent.news.biz.tagselect.controller

import android.text.TextUtils
import com.tencent.news.api.NewsListRequestFactory
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.GsonUtils
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class Tag724SelectDataFetcher {
    /**
     * Writes the kept children into the group's news module, skipping this when that module is
     * null, and marks the group with the tag724SelectCategoryItem article type.
     */
    private fun attachTags(item: Item, list: List<Item>): Unit = item.run {
        getNewsModule()?.newslist = list
        extraArticleType = "tag724SelectCategoryItem"
    }

    /**
     * idList is sent unchanged as one body parameter. When callback is null, the outcome is only
     * logged.
     */
    fun request(idList: String, callback: TagSelectCallback?) {
        NewsListRequestFactory.createRequest<Tag724SelectModel>(
            "news_feed/interest_category_bottom",
            "news_news_interest724",
            null,
            "other",
            ""
        ).addBodyParams("insert_tag_ids", idList)
            .responseOnMain(true)
            .jsonParser {
                // Parsing runs inside the request pipeline, so onSuccess receives a model whose
                // groups are already filtered.
                parseResponse(it)
            }
            .response(object : ResponseCallback<Tag724SelectModel> {
                override fun onCanceled(
                    call: TNRequest<Tag724SelectModel>?,
                    result: CommandResult<Tag724SelectModel>?
                ) {
                    logMessage("取消请求", false)
                }

                override fun onSuccess(
                    call: TNRequest<Tag724SelectModel>?,
                    result: CommandResult<Tag724SelectModel>?
                ) {
                    val model = result?.data
                    // A null result or null data gives a null ret, which is not 0, so a missing
                    // model is reported as an error rather than as an empty success.
                    if (model?.ret != 0) {
                        logMessage("接口返回ret=${result?.data?.ret}, traceId=${result.traceId}, 拉取失败", false)
                        callback?.onError()
                        return
                    }
                    // After the ret check, newsList is non-null whenever parseResponse produced
                    // the model, so the else branch is reached when it was not set there or when
                    // filtering dropped every group.
                    model?.newsList?.toList().let { list ->
                        if (list != null && list.isNotEmpty()) {
                            logMessage(
                                "拉取成功, traceId=${result.traceId}, result: ${
                                    list.joinToString(
                                        separator = ", ",
                                        transform = Item::toString
                                    )
                                }",
                                true
                            )

                            // The per-category dump of child titles and tag ids is written only in
                            // debug mode.
                            if (AppUtil.isDebugMode()) {
                                list.forEach { item ->
                                    logInfo("当前分类[${item.title}]: ")
                                    item.moduleItemList.forEachIndexed { index: Int, subItem: Item ->
                                        logInfo("    $index. ${subItem.title}, tagInfo=${subItem.getTagInfoItem()?.tagId}")
                                    }
                                }
                            }

                            // The callback receives the copy made by toList(), not the model's own
                            // list.
                            callback?.onDataLoaded(list)
                        } else {
                            logMessage("拉取成功，但数据为空或不合法，${result?.data?.newsList?.size}, traceId=${result.traceId}", false)
                            // An empty or fully filtered result ends with onComplete, not onError.
                            callback?.onComplete()
                        }
                    }
                }

                override fun onError(
                    call: TNRequest<Tag724SelectModel>?,
                    result: CommandResult<Tag724SelectModel>?
                ) {
                    logMessage("接口返回失败[${result?.httpCode}]，${result?.error}", false)
                    callback?.onError()
                }
            })
            .submit()
    }

    /**
     * Returns null when Gson yields no model; in that case the setNewsList call below is skipped
     * as well.
     */
    private fun parseResponse(responseText: String): Tag724SelectModel? {
        val tag724SelectModel = GsonUtils.fromJson(responseText, Tag724SelectModel::class.java)
        // Collects the non-null tag ids of the first group titled 推荐. Without such a group this
        // list is empty, and no deduplication happens later. Example: if 推荐 holds tags a and b and
        // another group holds a and c, that other group keeps only c.
        val defaultCollectionTagIds = tag724SelectModel?.newsList?.let { group ->
            group.find { it.title == "推荐" }
                ?.moduleItemList
                ?.mapNotNull { it.getTagInfoItem()?.tagId }
        } ?: listOf<String>()

        // The whole group list is replaced. A null list becomes an empty mutable list, which the
        // success handler then reports through onComplete.
        tag724SelectModel?.setNewsList(tag724SelectModel.newsList
            ?.map { group: Item ->
                group to (group.moduleItemList
                    ?.filter {
                        // A null child and a child without tag info both count as having an empty
                        // tag id here.
                        !TextUtils.isEmpty(it?.getTagInfoItem()?.tagId)
                    } ?: mutableListOf<Item>())
            }
            ?.map { (item: Item, subItemList: List<Item>) ->
                if (subItemList.isEmpty()) {
                    logMessage("数据解析错误: 对[${item.title}]类别进行tagId不为空检验后,得到的列表为空", false)
                    // Returning null marks the group for removal by filterNotNull further down.
                    return@map null
                }
                // The constant is compared against item.title. Only groups titled 推荐 keep all
                // their valid children; every other group is deduplicated against
                // defaultCollectionTagIds.
                when ("推荐") {
                    item.title -> {
                        logInfo("数据解析成功: [${item.title}]类别, 共有${subItemList.size}个子tag")
                        attachTags(item, subItemList)
                        item
                    }
                    else -> {
                        // Children whose tag id already appears in the 推荐 group are dropped.
                        subItemList.filterNot {
                            defaultCollectionTagIds.contains(
                                it.getTagInfoItem()?.tagId
                            )
                        }
                            .toMutableList()
                            .let { distinctSubItemList ->
                                if (distinctSubItemList.isNotEmpty()) {
                                    logInfo("数据解析成功: [${item.title}]类别,去重后有${distinctSubItemList.size}个子tag,原有${subItemList.size}个子tag")
                                    attachTags(item, distinctSubItemList)
                                    item
                                } else {
                                    logMessage("数据解析错误: 对[${item.title}]类别进行去重后,得到的列表为空", false)
                                    null
                                }
                            }
                    }
                }
            }
            ?.filterNotNull()
            ?.toMutableList() ?: mutableListOf<Item>())
        return tag724SelectModel
    }

    /**
     * Reads the traceid response header, giving null when the result itself is null.
     */
    private val CommandResult<Tag724SelectModel>?.traceId get() = this?.getHeader("traceid")

    private fun logInfo(msg: String) {
        logMessage(message = msg, isTraceLog = true)
    }

    /**
     * isTraceLog selects the log level: true writes a warning, false writes an error, both under
     * the class name as the tag.
     */
    private fun logMessage(message: String, isTraceLog: Boolean) {
        if (isTraceLog) {
            LogFacade.warnMessage("Tag724SelectDataFetcher", message)
        } else {
            LogFacade.error("Tag724SelectDataFetcher", message)
        }
    }
}
