/*
 * Serves Hippy bridge calls that read and write native-side storage. handle routes four method
 * names to their handlers and returns false for any other name, leaving the call unhandled here.
 * The two plain calls pass type, name and key or value strings to readPreferences and
 * writePreferences. The two mutual calls parse a JSON object and act per key: setNativeMutualData
 * spreads updates across focus lists, favorites, check times and red-dot counters, and
 * getNativeMutualData fills the requested keys with native values before resolving. Every path
 * settles the promise exactly once, by rejecting on bad params or by resolving.
 */
package com.tencent.news.hippy.core.bridge

import android.content.Context
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.Promise
import com.tencent.news.basic.ability.api.AbilityCallbackErrorCode
import com.tencent.news.config.RedDotManager
import com.tencent.news.hippy.core.bridge.utils.MutualStorageUtil
import com.tencent.news.hippy.framework.utils.HippyUtils
import com.tencent.news.hippy.list.parseJsonMap
import com.tencent.news.hippy.list.rejectInvalidParams
import com.tencent.news.managers.MyMsgRedDotManager
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.ui.my.focusfans.focus.model.MyFocusData
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache

class StorageMethodHandler : BridgeHandler {

    override fun handle(context: Context, methodName: String, data: HippyMap, promise: Promise): Boolean {
        // Each matched name returns true after its handler has settled the promise; false means
        // this handler did not take the call.
        return when (methodName) {
            "setNativeData" -> {
                setNativeData(data, promise)
                true
            }

            "setNativeMutualData" -> {
                setNativeMutualData(data, promise)
                true
            }

            "getNativeMutualData" -> {
                getNativeMutualData(data, promise)
                true
            }

            "getNativeData" -> {
                getNativeData(data, promise)
                true
            }

            else -> false
        }
    }

    fun getNativeData(data: HippyMap, promise: Promise) {
        // All three params must be present; a missing one rejects before any preferences are read.
        val type = data.getString("type") ?: return promise.rejectInvalidParams()
        val name = data.getString("name") ?: return promise.rejectInvalidParams()
        val keys = data.getString("keys") ?: return promise.rejectInvalidParams()
        val resultMap = readPreferences(type, name, keys)
        val ret = mapOf("values" to resultMap)
        // The values come back nested under a single "values" key rather than at the top level.
        HippyUtils.resolveMap(ret, promise)
    }

    fun setNativeData(data: HippyMap, promise: Promise) {
        val type = data.getString("type") ?: return promise.rejectInvalidParams()
        val name = data.getString("name") ?: return promise.rejectInvalidParams()
        val valueJson = data.getString("data") ?: return promise.rejectInvalidParams()
        val writeSuccess = writePreferences(type, name, valueJson)
        val resultCode = if (writeSuccess) {
            AbilityCallbackErrorCode.SUCCESS
        } else {
            AbilityCallbackErrorCode.FAIL
        }
        // The outcome goes back as an errCode field inside a resolved result, so a failed write
        // still resolves the promise instead of rejecting it.
        val result = mapOf("errCode" to resultCode.eCode)
        HippyUtils.resolveMap(result, promise)
    }

    /**
     * 处理 Hippy 传来的互通数据，按 key 写入 Native 侧。
     */
    fun setNativeMutualData(data: HippyMap, promise: Promise) {
        // JSON 字符串
        val dataJson = data.getString("data") ?: return promise.rejectInvalidParams()
        val dataMap: Map<String, Any?> = parseJsonMap(dataJson) ?: return promise.rejectInvalidParams()

        // One MyFocusData collects the results of every ID-list key in the payload, so the focus
        // cache is updated at most once per call.
        val myFocusData = MyFocusData()

        for ((key, value) in dataMap) {
            // Every recognized key expects a JSON array, so scalar values are skipped; a time or
            // count must be sent as a one-element array such as [123].
            if (value !is ArrayList<*>) {
                continue
            }

            // Each red-dot key truncates its value with toInt and refreshes the red dot right
            // away, so a payload with three counters triggers three refreshes.
            when (key) {
                // 追加订阅列表
                "appendSubscribeItems" -> MutualStorageUtil.dealAppendSubscribeItems(value)
                // 添加收藏
                "addFavorData" -> MutualStorageUtil.dealFavorData(value, true)
                // 取消收藏
                "delFavorData" -> MutualStorageUtil.dealFavorData(value, false)
                // 最近更新时间
                "lastUpdateTime" -> consumeFirstLong(value) { PrefsHelper.saveRssCheckTime(it) }
                // 扩散更新时间
                "diffuseUpdateTime" -> consumeFirstLong(value) { PrefsHelper.saveHotPushCheckTime(it) }
                "setSupported" -> MutualStorageUtil.dealSetSupported(value)
                // 订阅 id 列表
                "setSubscribeIDs" -> MutualStorageUtil.dealSetSubscribeIDs(myFocusData, value)
                // 订阅的话题 id 列表
                "setTopicSubscribeIDs" -> MutualStorageUtil.dealTopicSubscribeIDs(myFocusData, value)
                // 标签 id 列表
                "setTagInfoIDs" -> MutualStorageUtil.dealSetTagInfoIDs(myFocusData, value)
                // 特殊订阅 id 列表
                "setSpecialSubscribeIDs" -> MutualStorageUtil.dealSetSpecialSubscribeIDs(myFocusData, value)
                // 事件 id 列表
                "setEventIDs" -> MutualStorageUtil.dealSetEventIDs(myFocusData, value)
                // 订阅更新时间
                "subscribeUpdateTime" -> consumeFirstLong(value) { PrefsHelper.saveAttentionCheckTime(it) }
                // 关注的问题id列表
                "setQuestionIDs" -> MutualStorageUtil.dealSetQuestionIDs(myFocusData, value)
                // 热点追踪id列表
                "setHotTraceIDs" -> MutualStorageUtil.dealSetHotTraceIDs(myFocusData, value)
                "setMsgMail" -> consumeFirstLong(value) { RedDotManager.msgMailNum = it.toInt(); MyMsgRedDotManager.refreshRedDot() }
                // 系统邮件数量
                "setSystemMailNum" -> consumeFirstLong(value) { RedDotManager.systemMailNum = it.toInt(); MyMsgRedDotManager.refreshRedDot() }
                "setMsgApprove" -> consumeFirstLong(value) { RedDotManager.msgApproveNum = it.toInt(); MyMsgRedDotManager.refreshRedDot() }
                "setMsgReply" -> consumeFirstLong(value) { RedDotManager.msgReplyNum = it.toInt(); MyMsgRedDotManager.refreshRedDot() }
                "setMsgNumNotify" -> consumeFirstLong(value) { RedDotManager.msgNumNotify = it.toInt(); MyMsgRedDotManager.refreshRedDot() }
                "setMsgNumUp" -> consumeFirstLong(value) { RedDotManager.msgNumUp = it.toInt(); MyMsgRedDotManager.refreshRedDot() }
                // 扩散未读数量
                "setMsgNumDiffuse" -> consumeFirstLong(value) { RedDotManager.msgNumDiffuse = it.toInt(); MyMsgRedDotManager.refreshRedDot() }
                // 新增粉丝未读数量
                "setMsgNumFans" -> consumeFirstLong(value) { RedDotManager.msgNumFans = it.toInt(); MyMsgRedDotManager.refreshRedDot() }
                // @我的未读数量
                "setMsgNumAtMe" -> consumeFirstLong(value) { RedDotManager.msgNumAtMe = it.toInt(); MyMsgRedDotManager.refreshRedDot() }
                "setCreator" -> consumeFirstLong(value) { RedDotManager.creatorNum = it.toInt(); MyMsgRedDotManager.refreshRedDot() }
                "setMsgProPickNum" -> consumeFirstLong(value) { RedDotManager.msgProPickNum = it.toInt(); MyMsgRedDotManager.refreshRedDot() }
                else -> {}
            }
        }
        // The cache is updated only after the loop, and only when the collected data reports a
        // change.
        if (myFocusData.hasDataChanged) {
            MyFocusCache.getInstance().updateFromNetwork(myFocusData)
        }

        // Resolves with null no matter which keys matched; unknown keys and non-array values are
        // silently ignored.
        promise.resolve(null)
    }

    fun getNativeMutualData(data: HippyMap, promise: Promise) {
        val dataJson = data.getString("data") ?: return promise.rejectInvalidParams()
        val dataMap: Map<String, Any?> = parseJsonMap(dataJson) ?: return promise.rejectInvalidParams()
        // The copy starts as the request itself, so any key that nothing below handles is echoed
        // back unchanged.
        val resultMap = dataMap.toMutableMap()

        // Writing to a key that already exists replaces only its value, so the loop can safely
        // write into the map it iterates.
        for ((key, value) in resultMap) {

            // Focus data is tried before message data; the first non-null list replaces the
            // request value and skips the switch below.
            if (resultMap.putFirstNonNullList(key, listOf({ MutualStorageUtil.getFocusData(key) }, { MutualStorageUtil.getMsgData(key) }))) {
                continue
            }

            // For the keys below, the entry is never reassigned, so the response carries whatever
            // the original list object holds after the helper runs.
            if (value !is ArrayList<*>) {
                continue
            }

            when (key) {
                "readCount" -> MutualStorageUtil.dealReadCount(value)
                "commentCount" -> MutualStorageUtil.dealCommentCount(value)
                "approveNum" -> MutualStorageUtil.dealApproveNum(value)
                "isSupported" -> MutualStorageUtil.dealIsSupported(value)
                "videoInfo" -> MutualStorageUtil.dealVideoInfo(value)
                "shouldShowSubRedDot" -> MutualStorageUtil.dealShouldShowSubRedDot(value)
                else -> {}
            }
        }

        // Nested lists and values go back under the same keys the caller sent.
        HippyUtils.resolveMap(resultMap, promise)
    }

    /**
     * 依次调用 providers，将第一个非空结果写入 key，写入后返回 true。
     */
    fun MutableMap<String, Any?>.putFirstNonNullList(key: String, providers: List<() -> List<*>?>): Boolean {
        // The providers are lambdas, so those after the first hit are never invoked and their
        // order decides the winner.
        for (provider in providers) {
            val list = provider.invoke()
            if (list != null) {
                this[key] = list
                return true
            }
        }
        // When every provider returns null, the map is left unchanged.
        return false
    }

    fun Any?.asLongOrDefault(defaultValue: Long = -1L): Long {
        // Any Number is truncated toward zero, so 3.9 becomes 3; a string such as "5" is not a
        // Number and yields the default.
        return if (this is Number) this.toLong() else defaultValue
    }

    /**
     * 取列表首个元素作为 Long，非负时回调。
     */
    fun consumeFirstLong(list: List<*>?, block: (Long) -> Unit) {
        // A null or empty list does nothing, so the block runs at most once and only for the first
        // element.
        if (list.isNullOrEmpty()) {
            return
        }
        val number = list[0].asLongOrDefault()
        // Negatives are rejected, which also covers the -1 default: [7] runs the block with 7,
        // while ["7"], [-2] and [] do not run it.
        if (number < 0L) {
            return
        }
        block(number)
    }
}
