/*
 * Keeps a process-wide, in-memory table of per-item counters, filled from ListWriteBackEvent on
 * RxBus once init has subscribed. The FieldEnricher classes copy these counters, and like and
 * focus states, into the Gson maps of lists handed over from Hippy. They change those maps in
 * place, so the caller's own list carries the added fields. The other deal methods go the other
 * way and write Hippy-sent lists into native state: the focus cache, favourites, like states and
 * MyFocusData id lists. They convert those lists with a Gson round trip through the TypeToken
 * subclasses. getFocusData and getMsgData read focus ids and red-dot counts back by name.
 */
package com.tencent.news.hippy.core.bridge.utils

import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.tencent.news.cache.favor.FavorSyncHelper
import com.tencent.news.cache.focus.FocusCacheHelper
import com.tencent.news.config.RedDotManager
import com.tencent.news.hippy.list.getGson
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.favorite.favor.likelist.Utils.LikeStateUtils
import com.tencent.news.ui.my.focusfans.focus.model.MyFocusData
import com.tencent.news.ui.my.focusfans.focus.model.SubId
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.utils.lang.CollectionUtils

/**
 * 获取、写入回调
 */
internal object MutualStorageUtil {
    /**
     * 存储。以及对应的跨端共享字段
     */
    @get:JvmName("storageValue")
    private val storage by lazy {
        // The key set is fixed at these six codes, and WriteBackListener ignores events with any
        // other code.
        mapOf<Int, HashMap<String, Any?>>(
            MAP_ITEM_COMMENT_COUNT_KEY to hashMapOf(),
            MAP_ITEM_STREAM_READ_COUNT_KEY to hashMapOf(),
            MAP_ITEM_VIDEO_PLAY_COUNT_KEY to hashMapOf(),
            MAP_ITEM_APPROVE_NUM_KEY to hashMapOf(),
            MAP_ITEM_VIDEO_ONLINE_TOTAL to hashMapOf(),
            MAP_ITEM_LIVE_STATUS to hashMapOf()
        )
    }

    /**
     * 获取存储。
     */
    fun getStorage(): Map<Int, HashMap<String, Any?>> {
        return storage
    }

    @JvmStatic
    fun init() {
        // Until this runs, nothing fills storage, and every enricher writes null counts.
        RxBus.getDefault().toObservable(ListWriteBackEvent::class.java).subscribe { WriteBackListener(it) }
    }

    /**
     * 为数据补充跨端共享字段
     */
    interface FieldEnricher { fun enrich(map: LinkedTreeMap<Any, Any?>) }

    class ApproveNumEnricher : FieldEnricher {
        override fun enrich(map: LinkedTreeMap<Any, Any?>) {
            // If the id is absent, or nothing was stored for it, approveNum is still written, with
            // a null value.
            val newsId = CollectionUtils.safeGet(map, "id") as String?
            map[approveNum] = storage[MAP_ITEM_APPROVE_NUM_KEY]?.get(newsId)
        }
    }

    class SubRedDotEnricher : FieldEnricher {
        override fun enrich(map: LinkedTreeMap<Any, Any?>) {
            // The field is "0" when the guest parsed from the guestInfo JSON string was focused
            // today, and "1" otherwise.
            val guestInfoJson = CollectionUtils.safeGet(map, guestInfo) as String?
            map[shouldShowSubRedDot] = if (FocusCacheHelper.isFocusedToday(getGson().fromJson(guestInfoJson, GuestInfo::class.java))) "0" else "1"
        }
    }

    class CommentCountEnricher : FieldEnricher {
        override fun enrich(map: LinkedTreeMap<Any, Any?>) {
            // Comment counts are keyed by commentId, unlike the other counters, which use id. For
            // example, an event storing 25 under "c1" gives commentCount 25 to a map whose
            // commentId is "c1".
            val commentId = CollectionUtils.safeGet(map, "commentId") as String?
            map[commentCount] = storage[MAP_ITEM_COMMENT_COUNT_KEY]?.get(commentId)
        }
    }

    class ReadCountEnricher : FieldEnricher {
        override fun enrich(map: LinkedTreeMap<Any, Any?>) {
            val newsId = CollectionUtils.safeGet(map, "id") as String?
            map[readCount] = storage[MAP_ITEM_STREAM_READ_COUNT_KEY]?.get(newsId)
        }
    }

    class SupportedFlagEnricher : FieldEnricher {
        override fun enrich(map: LinkedTreeMap<Any, Any?>) {
            // A missing id becomes an empty-string id, and the like state is looked up for that.
            val itemId = CollectionUtils.safeGet(map, "id") as String? ?: ""
            val item = Item().also { it.setId(itemId) }
            map["isSupported"] = if (LikeStateUtils.isLiked(item)) "1" else "0"
        }
    }

    class VideoInfoEnricher : FieldEnricher {
        override fun enrich(map: LinkedTreeMap<Any, Any?>) {
            val newsId = CollectionUtils.safeGet(map, "id") as String?

            val mutualVideoMap = mapOf<String, Any?>(
                "videoPlayCount" to storage[MAP_ITEM_VIDEO_PLAY_COUNT_KEY]?.let { it[newsId] },
                "liveOnlineTotal" to storage[MAP_ITEM_VIDEO_ONLINE_TOTAL]?.let { it[newsId] },
                "liveStatus" to storage[MAP_ITEM_LIVE_STATUS]?.let { it[newsId] },
            ).filter { it.value != null }

            // Null counters are filtered out, so videoInfo can be an empty map. It replaces any
            // videoInfo the map already had.
            map["videoInfo"] = mutualVideoMap
        }
    }

    /**
     * Reads a list handed over from Hippy (Gson maps and primitives) back as the given type; a
     * list that does not fit the type reads as null.
     */
    private fun <T> convertList(value: List<*>, type: java.lang.reflect.Type): List<T>? {
        // Serializing the loose Gson structures back to JSON lets Gson parse them into the target
        // type. Any failure yields null, and callers then skip the whole list.
        return try {
            getGson().fromJson<List<T>>(getGson().toJson(value), type)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Entries that are not Gson maps, such as primitives or nulls, are left as they are.
     */
    private fun enrichEach(value: List<*>, enricher: FieldEnricher) {
        value.forEach {
            @Suppress("UNCHECKED_CAST")
            (it as? LinkedTreeMap<Any, Any?>)?.let { map -> enricher.enrich(map) }
        }
    }

    /**
     * 追加订阅：the users are added to the cached focus list (and its ids) unless already there.
     */
    fun dealAppendSubscribeItems(value: List<*>) {
        // Nothing is changed when the conversion fails or the focus cache holds no data. Null
        // entries are dropped.
        val guests = convertList<GuestInfo?>(value, GuestInfoListType().type)?.filterNotNull() ?: return
        val cache = MyFocusCache.getInstance()
        val data = cache.getCacheData() ?: return
        // The cached list is copied, so it is only replaced through setSubList below.
        val subList = ArrayList(data.getSubList() ?: emptyList())
        // Guests without a user id are skipped. Because knownIds grows as users are added,
        // duplicates within the input are added once. For example, with cached ids {u1} and input
        // [u1, u2, u2], only one u2 is appended.
        val knownIds = subList.mapNotNull { it?.getUserInfoId() }.toMutableSet()
        guests.forEach {
            if (knownIds.add(it.getUserInfoId() ?: return@forEach)) {
                subList.add(it)
            }
        }
        // The ids are derived from the new detailed list before the cache is written to disk and
        // the focus-changed event is posted.
        data.setSubList(subList)
        data.setSubIdsFromDetailedList(subList)
        cache.writeCacheToDiskAsync(data)
        MyFocusCache.postFocusChangedEvent()
    }

    /**
     * 收藏 / 取消收藏 the given items in the local favourite records (which sync them later).
     */
    fun dealFavorData(value: List<*>, isFavor: Boolean) {
        val items = convertList<Item?>(value, ItemListType().type) ?: return
        items.forEach {
            val id = it?.id
            // Null items and items with an empty id are skipped. The rest are added or removed one
            // by one.
            if (id.isNullOrEmpty()) return@forEach
            if (isFavor) {
                FavorSyncHelper.getInstance().addFavor(id, 0, "", System.currentTimeMillis())
            } else {
                FavorSyncHelper.getInstance().deleteFavor(id, 0, "")
            }
        }
    }

    /**
     * Each entry names an article id and whether it is supported (liked): "1" or true.
     */
    fun dealSetSupported(value: List<*>) {
        value.forEach {
            @Suppress("UNCHECKED_CAST")
            val map = it as? Map<Any, Any?> ?: return@forEach
            val id = map["id"] as? String ?: return@forEach
            val supported = map["isSupported"]
            val item = Item().also { item -> item.setId(id) }
            LikeStateUtils.saveLikeState(item, supported == true || supported == "1")
        }
    }

    fun dealSetSubscribeIDs(myFocusData: MyFocusData, value: List<*>) {
        // If the list does not convert, myFocusData is left untouched, including its
        // hasDataChanged flag. Otherwise null ids are dropped, the id list is replaced and the
        // flag is set. The dealSet, dealTopic and dealSetTagInfo methods below follow the same
        // pattern.
        convertList<SubId?>(value, SubIdListType().type)?.let {
            myFocusData.setSubIds(it.filterNotNull())
            myFocusData.hasDataChanged = true
        }
    }

    fun dealTopicSubscribeIDs(myFocusData: MyFocusData, value: List<*>) {
        convertList<String?>(value, StringListType2().type)?.let {
            myFocusData.setTopicIds(it.filterNotNull())
            myFocusData.hasDataChanged = true
        }
    }

    fun dealSetTagInfoIDs(myFocusData: MyFocusData, value: List<*>) {
        convertList<String?>(value, StringListType3().type)?.let {
            myFocusData.setNewTagIds(it.filterNotNull())
            myFocusData.hasDataChanged = true
        }
    }

    fun dealSetSpecialSubscribeIDs(myFocusData: MyFocusData, value: List<*>) {
        convertList<String?>(value, StringListType4().type)?.let {
            myFocusData.setSpecialIds(it.filterNotNull())
            myFocusData.hasDataChanged = true
        }
    }

    fun dealSetEventIDs(myFocusData: MyFocusData, value: List<*>) {
        convertList<String?>(value, StringListType5().type)?.let {
            myFocusData.setEventIds(it.filterNotNull())
            myFocusData.hasDataChanged = true
        }
    }

    fun dealSetQuestionIDs(myFocusData: MyFocusData, value: List<*>) {
        convertList<String?>(value, StringListType6().type)?.let {
            myFocusData.updateQuestionIds(it.filterNotNull())
            myFocusData.hasDataChanged = true
        }
    }

    fun dealSetHotTraceIDs(myFocusData: MyFocusData, value: List<*>) {
        convertList<String?>(value, StringListType7().type)?.let {
            myFocusData.setTraceIds(it.filterNotNull())
            myFocusData.hasDataChanged = true
        }
    }

    /**
     * The cached focus ids under the names that setNativeMutualData writes them with (without
     * "set"); null for any other key.
     */
    fun getFocusData(key: String): List<*>? {
        // With no cached focus data, every key returns null.
        val data = MyFocusCache.getInstance().getCacheData() ?: return null
        return when (key) {
            "subscribeIDs" -> data.getSubIds()
            "topicSubscribeIDs" -> data.getTopicIds()
            "tagInfoIDs" -> data.getTagInfoIds()
            "specialSubscribeIDs" -> data.getSpecialIds()
            "eventIDs" -> data.getEventIds()
            "questionIDs" -> data.getQuestionIds()
            "hotTraceIDs" -> data.getTraceIds()
            else -> null
        }
    }

    /**
     * The message counts under the names that setNativeMutualData writes them with (without
     * "set"), as a one-element list; null for any other key.
     */
    fun getMsgData(key: String): List<*>? {
        // An unknown key returns null from the whole function. A known one is wrapped as a
        // single-element list; for example, "msgReply" with msgReplyNum 3 gives [3].
        val count = when (key) {
            "msgMail" -> RedDotManager.msgMailNum
            "systemMailNum" -> RedDotManager.systemMailNum
            "msgApprove" -> RedDotManager.msgApproveNum
            "msgReply" -> RedDotManager.msgReplyNum
            "msgNumNotify" -> RedDotManager.msgNumNotify
            "msgNumUp" -> RedDotManager.msgNumUp
            "msgNumDiffuse" -> RedDotManager.msgNumDiffuse
            "msgNumFans" -> RedDotManager.msgNumFans
            "msgNumAtMe" -> RedDotManager.msgNumAtMe
            "creator" -> RedDotManager.creatorNum
            "msgProPickNum" -> RedDotManager.msgProPickNum
            else -> return null
        }
        return listOf(count)
    }

    /**
     * These run an enricher over every map in the list. They return Unit because the list itself
     * is changed in place.
     */
    fun dealReadCount(value: List<*>) = enrichEach(value, ReadCountEnricher())

    fun dealCommentCount(value: List<*>) = enrichEach(value, CommentCountEnricher())

    fun dealApproveNum(value: List<*>) = enrichEach(value, ApproveNumEnricher())

    fun dealIsSupported(value: List<*>) = enrichEach(value, SupportedFlagEnricher())

    fun dealVideoInfo(value: List<*>) = enrichEach(value, VideoInfoEnricher())

    fun dealShouldShowSubRedDot(value: List<*>) = enrichEach(value, SubRedDotEnricher())

    /**
     * HashMap<String, Any> 存储字段名
     */
    const val readCount: String = "readCount"
    const val commentCount: String = "commentCount"
    const val approveNum: String = "approveNum"

    private const val guestInfo: String = "guestInfo"
    private const val shouldShowSubRedDot: String = "shouldShowSubRedDot"

    class GuestInfoListType : TypeToken<List<GuestInfo?>?>()

    class ItemListType : TypeToken<List<Item?>?>()

    /**
     * 缓存中key
     */
    const val MAP_ITEM_STREAM_READ_COUNT_KEY: Int = 0x07 /*阅读数*/
    const val MAP_ITEM_COMMENT_COUNT_KEY: Int = 0x06 /*评论数*/
    const val MAP_ITEM_VIDEO_PLAY_COUNT_KEY: Int = 0x11 /*视频播放次数*/
    const val MAP_ITEM_APPROVE_NUM_KEY: Int = 0x40 /*approveNum*/
    const val MAP_ITEM_VIDEO_ONLINE_TOTAL: Int = 0x28 /*直播在线人数*/
    const val MAP_ITEM_LIVE_STATUS: Int = 0x2b /*直播状态*/

    /**
     * The StringListType classes all capture the same List<String?> type. Each one is used by a
     * single dealSet method.
     */
    class StringListType2 : TypeToken<List<String?>?>()

    class StringListType3 : TypeToken<List<String?>?>()

    class StringListType4 : TypeToken<List<String?>?>()

    class StringListType5 : TypeToken<List<String?>?>()

    class StringListType6 : TypeToken<List<String?>?>()

    class StringListType7 : TypeToken<List<String?>?>()

    class SubIdListType : TypeToken<List<SubId?>?>()

    private object WriteBackListener : (ListWriteBackEvent) -> Unit {

        override fun invoke(event: ListWriteBackEvent) {
            // Codes outside the six storage keys are dropped before the when is reached.
            if (!storage.containsKey(event.code)) return
            when (event.code) {
                // The counter is stored under event.key as event.longValue. A later value for the
                // same key overwrites the earlier one.
                MAP_ITEM_COMMENT_COUNT_KEY, MAP_ITEM_STREAM_READ_COUNT_KEY, MAP_ITEM_LIVE_STATUS, MAP_ITEM_VIDEO_ONLINE_TOTAL -> storage[event.code]?.put(event.key, event.longValue)
                MAP_ITEM_VIDEO_PLAY_COUNT_KEY -> {
                    handleVideoPlayCount(event)
                }
                MAP_ITEM_APPROVE_NUM_KEY -> storage[event.code]?.put(event.key, event.longValue)
            }
        }

        private fun handleVideoPlayCount(listWriteEvent: ListWriteBackEvent) {
            // The video play count is stored the same way as the other counters, under event.key
            // as event.longValue.
            storage[listWriteEvent.code]?.put(listWriteEvent.key, listWriteEvent.longValue)
        }
    }
}
