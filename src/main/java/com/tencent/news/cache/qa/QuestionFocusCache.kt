/*
 * Tracks the questions the user follows on top of AbsFocusCache and supplies the question-specific
 * parts it needs. These are converting between BaseFocusKmmModel and Item, reading IDs, titles and
 * follow counts, and sending follow or unfollow requests through SubscribeApi with the base class
 * callback. It also sets this cache's file path, a limit of 10 records and the Gson Queue type
 * used to read it back. After changes it copies the focus items into the MyFocusCache data and
 * writes that data asynchronously. One shared instance is reached through the Holder object.
 */
package com.tencent.news.cache.qa

import com.google.gson.reflect.TypeToken
import com.tencent.news.api.SubscribeApi
import com.tencent.news.cache.focus.AbsFocusCache
import com.tencent.news.core.list.model.BaseFocusKmmModel
import com.tencent.news.model.pojo.Item
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.news.ui.my.focusfans.focus.model.MyFocusData
import com.tencent.news.ui.my.focusfans.focus.utils.FocusLog
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import kotlin.jvm.JvmStatic
import java.io.File
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Queue

/**
 * 问问页的关注
 *
 */
class QuestionFocusCache // 构造函数
    : AbsFocusCache() {
    // The nested object is created on first access, so the single QuestionFocusCache is built
    // lazily and only once.
    object Holder {
        val instance: QuestionFocusCache = QuestionFocusCache()
    }

    init {
        // The tag is the prefix for every FocusLog entry written by this class.
        tag = "QuestionFocusCache"
    }

    // The hard cast requires the model to be an Item or null; any other BaseFocusKmmModel throws
    // ClassCastException.
    override fun onFocusChanged(model: BaseFocusKmmModel?, isFocused: Boolean) {
        updateSubscription(model as Item?, isFocused)
    }

    // This only logs the change, and it logs the ID through getFocusId, so a null item is logged
    // with an empty ID.
    fun updateSubscription(newSubItem: Item?, isSub: Boolean) {
        if (isSub) {
            // 增加关注
            FocusLog.logWarning(tag + "-doSub", "sub_id:" + getFocusId(newSubItem))
        } else {
            // 取消关注
            FocusLog.logWarning(tag + "-doCancelSub", "cancel_id:" + getFocusId(newSubItem))
        }
    }

    override fun sync(doType: String?, newSubItem: BaseFocusKmmModel?, oldSubItem: BaseFocusKmmModel?) {
        syncSubscription(doType, newSubItem as Item?, oldSubItem as Item?)
    }

    override fun onSyncSuccess(type: String?, response: String?) {
        FocusLog.logWarning(tag + "-sync-OK", String.format(AbsFocusCache.SYNC_FORMAT, type, response))
    }

    override fun onSyncStart(request: TNRequest<*>?, action: String?) {
        if (request != null) {
            FocusLog.logInfo(
                tag + "-sync-" + action,
                "sub_event_id:" + request.config.getUrlParams("article_id") + " action:" + request.config.getUrlParams(
                    "action"
                )
            )
        }
    }

    /**
     * 提交关注或取消关注请求
     */
    fun syncSubscription(doType: String?, newSubItem: Item?, oldSubItem: Item?) {
        // A null item or a null ID both become "", so the blank checks below cover every missing
        // case.
        var subKeys: String = if (newSubItem == null) "" else if (null == newSubItem!!.id) "" else newSubItem!!.id!!
        val cancelSubKey: String = if (oldSubItem == null) "" else if (null == oldSubItem!!.id) "" else oldSubItem!!.id!!
        if (subKeys.isBlank() && cancelSubKey.isBlank()) {
            return
        }
        // The cancel key wins: if both items carry IDs, for example new "q1" and old "q2", only
        // the unfollow for "q2" is sent.
        if (cancelSubKey.isBlank()) {
            //新增关注
            SubscribeApi.followQuestion(subKeys).response(asCallback()).submit()
        } else {
            //取消关注
            SubscribeApi.cancelFollowQuestion(cancelSubKey).response(asCallback()).submit()
        }
        // This log runs after the request is submitted, so it records the keys even when the
        // request later fails.
        FocusLog.logWarning(tag + "doSync", "subKeys:" + subKeys + ", cancelSubKey:" + cancelSubKey)
    }

    override fun createModel(modelId: String?): BaseFocusKmmModel? {
        return createItem(modelId)
    }

    // The safe cast returns "" for anything that is not an Item, instead of throwing.
    override fun getFocusId(model: BaseFocusKmmModel?): String {
        val item: Item? = model as? Item
        return if (item == null) "" else if (item!!.id == null) "" else item!!.id!!
    }

    override fun getModelTitle(model: BaseFocusKmmModel?): String {
        return getItemTitle(model as Item?)
    }

    override fun getModelSubCount(model: BaseFocusKmmModel?): Int {
        return getFollowNum(model as Item?)
    }

    /**
     * 创建一个只有 ID 的 Item
     */
    fun createItem(modelId: String?): Item {
        val item = Item()
        // A null ID is stored as "", so the returned Item never has a null ID.
        item.setId(if (modelId == null) "" else modelId)
        return item
    }

    /**
     * 获取标题
     */
    fun getItemTitle(item: Item?): String {
        if (item != null && item.getTitle() != null) {
            return item.getTitle()
        }
        return ""
    }

    fun getFollowNum(item: Item?): Int {
        return if (item != null) item.followNum else 0
    }

    /**
     * 该问题是否已关注
     */
    fun isFollowed(questionId: String?): Boolean {
        return isSubscribedId(questionId)
    }

    /**
     * 关注问题：把问题加入关注（会同步到后台）
     */
    fun saveFollowNum(item: Item?, followNum: String?) {
        // Items without an ID are skipped, so nothing is added under an empty key.
        if (getFocusId(item).isEmpty()) {
            return
        }
        addFocus(item)
    }

    /**
     * 取消关注问题：把问题移出关注（会同步到后台）
     */
    fun updateFollowNum(item: Item?, followNum: String?) {
        // Items without an ID are skipped here too, so removeFocus never gets an ID-less item.
        if (getFocusId(item).isEmpty()) {
            return
        }
        removeFocus(item)
    }

    override fun getCacheFilePath(): String {
        /**
         * 获取缓存文件路径
         *
         * @return String
         */
        run {
            val path: String = cacheDir
            // Result is cacheDir + "question" + separator + user dir part + user suffix + ".json",
            // which keeps each user's question list apart.
            return path + "question" + File.separator + getUserDirPath() + MyFocusCache.getUserFileSuffix() + ".json"
        }
    }

    override fun saveToMyFocusData() {
        //刷新订阅缓存
        val data: MyFocusData = MyFocusCache.getInstance().getCacheData()
        // The focus items are copied into a fresh ArrayList before the async write, so the written
        // data does not share the list this cache holds.
        data.setQuestionList(ArrayList<Item?>(getFocusItems()))
        MyFocusCache.getInstance().writeCacheToDiskAsync(data)
    }

    /**
     * 最大记录个数
     *
     * @return int
     */
    override fun getMaxSize(): Int = 10
    // The Queue type token lets Gson restore the saved list as a Queue of Item.
    override fun getListType(): Type = ItemQueueTypeToken().type

    class ItemQueueTypeToken : TypeToken<Queue<Item?>?>()

    companion object {
        /**
         * JvmStatic exposes a static getInstance() to Java callers, which returns the Holder's
         * single instance.
         */
        @JvmStatic
        val instance: QuestionFocusCache
            get() {
                return Holder.instance
            }
    }
}
