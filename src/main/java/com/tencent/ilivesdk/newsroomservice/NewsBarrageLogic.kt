/*
 * Fetches a news room's barrage history once room info arrives, merges it with locally cached
 * comments by publish time, and hands the result to registered listeners. onNewsRoomInfo clears
 * the delivered flag and starts the request. handleHistoryResponse checks the reply,
 * mergeWithLocalComments combines and trims it, and deliverOnce notifies listeners. Every failure
 * path delivers an empty list instead. Listeners that register before delivery are queued; later
 * ones get the stored list at once. The responseReceived flag and the lock on callbacks are shared
 * by delivery and registration, so a listener is either queued or called directly, never both.
 */
package com.tencent.ilivesdk.newsroomservice

import android.text.TextUtils
import android.util.Log
import com.tencent.falco.base.libapi.http.HttpInterface
import com.tencent.falco.base.libapi.log.Logger2
import com.tencent.ilive.base.http.HttpConstants
import com.tencent.ilive.base.http.JsonParser2
import com.tencent.ilive.base.model.BarrageInfo
import com.tencent.ilive.base.model.NewsBarrageResponse
import com.tencent.ilive.base.model.NewsRoomInfo
import com.tencent.ilivesdk.hostcommonvalueservice_interface.HostCommonValueService
import com.tencent.ilivesdk.livecommentcacheservice_interface.LocalCommentCacheService
import com.tencent.ilivesdk.livecommentcacheservice_interface.model.LocalComment
import com.tencent.ilivesdk.newsroomservice_interface.BarrageListener
import com.tencent.ilivesdk.newsroomservice_interface.NewsRoomListener
import com.tencent.livesdk.servicefactory.ServiceProvider
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class NewsBarrageLogic(val roomId: String, private val serviceFactory: ServiceProvider) : NewsRoomListener {
    companion object {
        /**
         * Upper bound on the merged list. Older entries beyond it are written back to the local
         * comment cache rather than returned.
         */
        const val CACHE_SIZE = 100
        const val TAG = "NewsBarrageLogic"
    }

    private val httpService: HttpInterface by lazy {
        serviceFactory.getService(HttpInterface::class.java)
    }
    val commentCacheService: LocalCommentCacheService? by lazy {
        serviceFactory.getService(LocalCommentCacheService::class.java)
    }
    val commonValueService: HostCommonValueService? by lazy {
        serviceFactory.getService(HostCommonValueService::class.java)
    }
    private val barrageCacheList by lazy {
        arrayListOf<BarrageInfo>()
    }
    /**
     * Stays false until a result, success or failure, has been handed out. onNewsRoomInfo resets
     * it for each new room-info response.
     */
    private val responseReceived = AtomicBoolean(false)
    private val callbacks = CopyOnWriteArrayList<BarrageListener>()

    /**
     * A room-info failure still delivers an empty list, so queued listeners are not left waiting.
     */
    override fun onError(code: Int, msg: String) {
        Log.e(TAG, "请求房间信息失败 code[$code]，msg[$msg]")
        barrageCacheList.clear()
        deliverOnce()
    }

    private fun deliverOnce() {
        // Only the first call after a reset notifies anyone. Listeners are never removed, so each
        // later room-info response notifies them all again.
        if (responseReceived.compareAndSet(false, true)) {
            synchronized(callbacks) {
                callbacks.forEach {
                    // Listeners get the same list instance that is later cleared and refilled, not
                    // a copy.
                    it.onBarrageReceived(barrageCacheList)
                }
            }
        }
    }

    /**
     * 获取房间信息成功
     */
    override fun onNewsRoomInfo(newsRoomInfo: NewsRoomInfo) {
        responseReceived.set(false)
        // The program id from the room info is used both as the request pid and as the local cache
        // key in the merge.
        requestBarrageHistory(roomId, newsRoomInfo.getProgramId(), object : BarrageCallback {
            override fun onFailure(code: Int, msg: String) {
                Log.e(TAG, "请求弹幕列表失败 code[$code]，msg[$msg]")
                barrageCacheList.clear()
                deliverOnce()
            }

            override fun onBarrageList(list: MutableList<BarrageInfo>) {
                Log.d(TAG, "请求弹幕列表成功 size=${list.size}")
                barrageCacheList.clear()
                // The result is copied into a new ArrayList because the merge sorts it and removes
                // items from it.
                barrageCacheList.addAll(mergeWithLocalComments(ArrayList(list), newsRoomInfo.getProgramId()))
                deliverOnce()
            }
        })
    }

    private fun requestBarrageHistory(roomId: String, pid: String, callback: BarrageCallback?) {
        Log.d(TAG, "发起网络请求，roomId=$roomId，pid=$pid")
        // An empty pid fails at once, without any network call.
        if (TextUtils.isEmpty(pid)) {
            callback?.onFailure(-1, "pid为必需参数，不可为空")
            return
        }
        // The page size comes from host config. It falls back to 100 when the key is absent or the
        // service is null.
        val pageSize = commonValueService?.getInt("live_history_barrage_query_size", 100) ?: 100

        val entryParams = JSONObject().apply {
            put("cursor", 0)
            put("page_size", pageSize)
            put("pid", pid)
            put("order", 1)
        }
        httpService.httpPostJson(HttpConstants.BASE_URL + "v1/live/barrage/his_list", entryParams) { status, json ->
            handleHistoryResponse(callback, pid, status, json)
        }
    }

    /**
     * Status 0 means the HTTP call itself worked. Replies whose pid differs from the requested one
     * are reported as failures. A successful reply with no data yields an empty list, not a
     * failure.
     */
    private fun handleHistoryResponse(callback: BarrageCallback?, pid: String?, status: Int, json: JSONObject) {
        when (status) {
            0 -> {
                val response = JsonParser2.fromJson<NewsBarrageResponse>(json.toString(), NewsBarrageResponse::class.java)
                if (response != null) {
                    if (pid != response.getPid()) {
                        callback?.onFailure(-1, "pid不匹配，request[${pid}]，response[${response.getPid()}]")
                    } else if (response.isSuccess()) {
                        if (response.isDataNotEmpty()) {
                            callback?.onBarrageList(response.getBarrageList().toMutableList())
                        } else {
                            callback?.onBarrageList(mutableListOf())
                        }
                    } else {
                        callback?.onFailure(response.code, response.msg)
                    }
                }
            }
            else -> {
                callback?.onFailure(status, "请求失败")
            }
        }
    }

    /**
     * 将服务端弹幕列表 和本地评论列表 合并
     */
    private fun mergeWithLocalComments(barrages: ArrayList<BarrageInfo>, programId: String): List<BarrageInfo> {
        val localComments = commentCacheService?.getComments(programId) ?: arrayListOf()
        // With no local comments, the server list is returned as is. It is neither sorted nor
        // trimmed.
        if (localComments.isEmpty()) {
            return barrages
        }
        // Only the server list is sorted. The merge interleaves correctly only if the cache also
        // returns comments in ascending pubTime order.
        if (barrages.size > 1) {
            barrages.sortWith(BarrageTimeComparator())
        }

        val list = combineListInOrderAndNoDuplication(localComments, barrages)
        // The merged list is ascending, so the oldest entries come first. For example, 130 merged
        // entries give a trimSize of 30. The oldest 30 are saved locally and the newest 100 are
        // returned.
        val trimSize = list.size - CACHE_SIZE
        if (trimSize > 0) {
            commentCacheService?.saveComments(programId, list.take(trimSize).map { toLocalComment(it) })
        }
        return list.takeLast(CACHE_SIZE)
    }

    /**
     * 合并两个有序的列表并去重
     */
    private fun combineListInOrderAndNoDuplication(
            localComments: ArrayList<LocalComment>,
            barrages: ArrayList<BarrageInfo>
    ): List<BarrageInfo> {
        val combinedList: ArrayList<BarrageInfo> = arrayListOf()
        // Records barrage ids already added. The first occurrence of an id is kept and later ones
        // are dropped; entries with an empty id are always kept.
        val note = hashMapOf<String, Boolean>()

        fun addToList(info: BarrageInfo) {
            if (TextUtils.isEmpty(info.barrage_id) || note[info.barrage_id] != true) {
                combinedList.add(info)
                note[info.barrage_id] = true
            } else {
                Logger2.i("lifecycle", "remove duplicated comment(remote): $info")
            }
        }
        // This is a two-way merge that repeatedly takes the earlier head. Ties go to the server
        // entry, so when a local comment has the same id and time, the server copy is the one
        // kept.
        while (barrages.isNotEmpty() && localComments.isNotEmpty()) {
            val info = barrages.first()
            val comment = localComments.first()
            if (info.pub_time <= comment.pubTime) {
                addToList(info)
                barrages.removeFirst()
            } else {
                addToList(toBarrageInfo(comment))
                localComments.removeFirst()
            }
        }
        // Whatever remains in either list is appended in its existing order. Duplicate ids are
        // still filtered here.
        if (barrages.isNotEmpty()) {
            for (info in barrages) {
                addToList(info)
            }
        }
        if (localComments.isNotEmpty()) {
            for (info in localComments) {
                addToList(toBarrageInfo(info))
            }
        }

        note.clear()
        return combinedList
    }

    /**
     * The check and the enqueue run under the same lock that deliverOnce uses. addIfAbsent keeps a
     * listener from being queued twice.
     */
    fun registerCallback(listener: BarrageListener) {
        synchronized(callbacks) {
            if (responseReceived.get()) {
                Log.d(TAG, "请求数据已收到，直接返回 [${barrageCacheList.size}]")
                listener.onBarrageReceived(barrageCacheList)
            } else {
                Log.d(TAG, "还未收到响应，记录callback，size=[${callbacks.size + 1}]")
                callbacks.addIfAbsent(listener)
            }
        }
    }

    /**
     * Sorts by pub_time in ascending order.
     */
    class BarrageTimeComparator : Comparator<BarrageInfo> {
        override fun compare(o: BarrageInfo, o1: BarrageInfo): Int {
            return o.pub_time.compareTo(o1.pub_time)
        }
    }

    /**
     * Only the id, time, content, nickname, head_url and suid are carried over. The relate_barrage
     * fields are not.
     */
    private fun toLocalComment(info: BarrageInfo): LocalComment {
        return LocalComment(info.barrage_id, info.pub_time, info.content, info.nickname, info.head_url, info.suid)
    }

    private fun toBarrageInfo(comment: LocalComment): BarrageInfo {
        val info = BarrageInfo()
        info.suid = comment.suid
        info.nickname = comment.nickName
        info.content = comment.commentContent
        info.head_url = comment.headUrl
        info.pub_time = comment.pubTime
        // A missing id becomes an empty string; entries with an empty id are all kept by the merge.
        info.barrage_id = comment.id ?: ""
        info.relate_barrage_id = comment.relate_barrage_id
        info.relate_barrage_content = comment.relate_barrage_content
        info.relate_barrage_nickname = comment.relate_barrage_nickname
        info.relate_barrage_suid = comment.relate_barrage_suid
        info.id = comment.id ?: ""
        return info
    }

}
