/*
 * Extension helpers read typed values out of a possibly null HippyMap coming from the Hippy
 * bridge, returning a default or empty result instead of failing when the map is null. Objects are
 * parsed by parseObj, which first serialises a nested map to JSON and falls back to treating the
 * key's value as a JSON string. Both paths decode through the shared Gson from getGson inside
 * invokeSafely, so decoding errors rethrow in debug builds and become null otherwise.
 */
package com.tencent.news.hippy.list

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.Promise
import com.tencent.mtt.hippy.utils.ArgumentUtils
import com.tencent.news.boss.ChannelNavigator
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.hippy.data.ReplyCommitData
import com.tencent.news.hippyapi.bridge.toJsonObject
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.medal.MedalInfo
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.utils.AppUtil
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.vip.data.OrderInfo

fun HippyMap?.getPageId() = getStringOr("pageId")

fun HippyMap?.getDefaultTab() = getStringOr("defaultTab")

fun HippyMap?.getChlid() = getStringOr("chlid")

fun HippyMap?.getActionType() = getStringOr("actionType")

fun HippyMap?.getItem() = parseObj("item", Item::class.java)

fun HippyMap?.getListItem() = parseObj("listItem", Item::class.java)

fun HippyMap?.getComment() = parseObj("comment", Comment::class.java)

fun HippyMap?.getGuestInfo() = parseObj("guestInfo", GuestInfo::class.java)

fun HippyMap?.getMedalInfo() = parseObj("medalInfo", MedalInfo::class.java)

fun HippyMap?.getTagInfo() = parseObj("tagInfo", TagInfoItem::class.java)

fun HippyMap?.getHotEvent() = parseObj("hotEvent", Item::class.java)

fun HippyMap?.getPosition(default: Int = 0) = getInt("position", default)

/**
 * Resolves in order: a non-blank chlid wins; else a pageId starting with "mine_" (e.g. "mine_fav")
 * is used as is; else the current top channel.
 */
fun HippyMap?.getChannelId(): String {
    val id = getChlid()
    if(id.isNotBlank()) return id

    val pageId = getPageId()
    return if(pageId.startsWith("mine_")) pageId else ChannelNavigator.getTopChannel()
}

fun HippyMap?.getReplyCommitDataArray() = Gson()
    .fromJson(getStringOr("replyCommitIdArr"), Array<ReplyCommitData>::class.java)

fun HippyMap?.getUserInfo() = parseObj("userInfo", GuestInfo::class.java)

/**
 * The "topicItem" key is tried first; "topicInfo" is read only when that yields null.
 */
fun HippyMap?.getTopicItem() = parseObj("topicItem", TopicItem::class.java) ?: parseObj("topicInfo", TopicItem::class.java)

fun HippyMap?.getOrderInfo() = parseObj("orderInfo", OrderInfo::class.java)

/**
 * @param key 字段名
 * @param defaultValue 默认值
 */
@JvmOverloads
fun HippyMap?.getStringOr(key: String, defaultValue: String = ""): String = this?.getString(key) ?: defaultValue

/**
 * A fresh list is returned every time, empty when the map is null or the key holds no array.
 */
fun HippyMap?.getStringList(key: String): List<String> {
    return if (this == null) {
        mutableListOf()
    } else {
        val result = mutableListOf<String>()
        getArray(key)?.let {
            for (i in 0 until it.size()) {
                result.add(it.getString(i))
            }
        }
        result
    }
}

/**
 * A string value is parsed directly, while any other value is first serialised by getStringOrJson;
 * blank input or a parse failure in release builds yields an empty map.
 */
fun HippyMap?.optObjMap(key: String): HashMap<String, Any> {
    return if (this@optObjMap == null) {
        HashMap()
    } else {
        val str = getStringOrJson(key)
        if (str.isNullOrEmpty()) HashMap()
        else {
            invokeSafely {
                getGson().fromJson<HashMap<String, Any>>(
                    str,
                    object : TypeToken<HashMap<String, Any>>() {}.type
                )
            } ?: HashMap()
        }
    }
}

fun HippyMap?.optStringMap(key: String): HashMap<String, String> {
    return if (this@optStringMap == null) {
        HashMap()
    } else {
        val str = this@optStringMap.getStringOrJson(key)
        if (str.isNullOrEmpty()) HashMap()
        else {
            invokeSafely {
                getGson().fromJson<HashMap<String, String>>(
                    str,
                    object : TypeToken<HashMap<String, String>>() {}.type
                )
            } ?: HashMap()
        }
    }
}

/**
 * Strings pass through unchanged so already-encoded JSON is not quoted a second time; maps, arrays
 * and other values are serialised with ArgumentUtils.
 */
fun HippyMap?.getStringOrJson(key: String): String? {
    val r = this?.get(key)
    return if (r is String) r else ArgumentUtils.objectToJson(r)
}

@JvmOverloads
fun HippyMap?.getFloat(key: String, defaultValue: Float = 0f): Float = if (this != null) getDouble(key).toFloat() else defaultValue

@JvmOverloads
fun HippyMap?.getBoolean(key: String, defaultValue: Boolean = false): Boolean {
    // Any value that is not a Boolean, such as the string "true", falls back to the default.
    return (this?.get(key) as? Boolean) ?: defaultValue
}

@JvmOverloads
fun HippyMap?.getInt(key: String, defaultValue: Int = 0): Int {
    // As with getFloat, the default is used only for a null map, since the member getInt returns a
    // non-null Int.
    return this?.getInt(key) ?: defaultValue
}

fun HippyMap?.toStringMap(): MutableMap<String, String> {
    val map = HashMap<String, String>()
    this?.entrySet()?.forEach {
        // Entries with a null or empty key or a null value are skipped; other values are stored
        // through toString.
        if (it.key.isNullOrEmpty() || it.value == null) return@forEach
        map[it.key] = it.value.toString()
    }
    return map
}

fun Promise.rejectInvalidParams() {
    reject("params invalid !!!")
}

/**
 * With code null every write-back event is passed on; otherwise only events whose code matches.
 */
fun SubscriptionHelper.subscribeWriteBack(code: Int? = null, doNext: (ListWriteBackEvent) -> Unit) {
    subscribe(ListWriteBackEvent::class.java) {
        if (code == null) doNext.invoke(it)
        else if (it.code == code) doNext.invoke(it)
    }
}

/**
 * A nested map under the key is tried first; only if that gives null is the key's value read as a
 * JSON string.
 */
fun <T> HippyMap?.parseObj(key: String, clazz: Class<T>): T? = convertTo(this?.getMap(key), clazz) ?: optParseJson(this?.getString(key), clazz)

fun HippyMap?.getJSONObject(key: String) = this?.getMap(key).toJsonObject()

fun <T> optParseJson(jsonStr: String?, clazz: Class<T>): T? {
    return jsonStr?.let { invokeSafely { getGson().fromJson(it, clazz) } }
}

fun parseJsonMap(jsonStr: String?): Map<String, Any>? {
    if (jsonStr.isNullOrEmpty()) return null
    return invokeSafely {
        getGson().fromJson(jsonStr, object : TypeToken<Map<String, Any>>() {}.type)
    }
}

fun <T> convertTo(hippyMap: HippyMap?, clazz: Class<T>): T? {
    return hippyMap?.let {
        // In debug builds a non-empty "qn_test_origin_json" entry replaces the map's own content
        // as the parse source.
        val qnTestJson = if (AppUtil.isDebugMode()) hippyMap.getString("qn_test_origin_json") else null
        invokeSafely {
            if (qnTestJson?.isNotEmpty()  == true) {
                getGson().fromJson(qnTestJson, clazz)
            }else{
                getGson().fromJson(ArgumentUtils.objectToJson(it), clazz)
            }
        }
    }
}

fun getGson(): Gson {
    return GsonProvider2.getGson()
}

/**
 * Exceptions propagate in debug builds so problems surface during development; release builds
 * return null, which callers turn into defaults.
 */
fun <T> invokeSafely(block: () -> T?): T? {
    return try {
        block.invoke()
    } catch (e: Exception) {
        if (AppUtil.isDebugMode()) throw e else null
    }
}

/**
 * Does nothing when the map is null.
 */
fun HippyMap?.putWormholeId(id: String?) {
    this?.pushString("wormholeId", id)
}
