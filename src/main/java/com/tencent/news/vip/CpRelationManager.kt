/*
 * Keeps the logged-in user's subscribed-media rights, column ids and purchased flag in memory,
 * backed by a CpVipCache written per suid. refreshRelation fetches everything through
 * CpVipManager, and mergeRightsData appends the result, posts a sticky write-back event, writes
 * the cache asynchronously and stores it as currentRequest. The getters reload from the cache only
 * when currentRequest exists and its path does not match the current suid. The add and update
 * methods change the lists at the front, notify subscribers and, except addCpRelation, persist a
 * new cache.
 */
package com.tencent.news.vip

import android.text.TextUtils
import com.tencent.news.helper.ColumnLogReporter
import com.tencent.news.helper.buildLogMessage
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.log.LogFacade
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.phone.PhoneUserInfoImpl
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.vip.data.UserSubData
import com.tencent.news.vip.data.UserSubMediaData
import com.tencent.news.vip.data.UserSubMediaInfo
import rx.functions.Action0
import rx.functions.Action1

/**
 * Title: com.tencent.news.vip.CpRelationManager.
 */
object CpRelationManager {
    /**
     * This field is reassigned from getSubMediaList, which returns this same field, so the
     * reassignment in effect only forces a reload when the suid has changed.
     */
    private var subMediaList = mutableListOf<UserSubMediaInfo>()
    private var columnList = mutableListOf<String>()
    private var subMediaData = UserSubMediaData(subMediaList, false, columnList)

    /**
     * 缓存上次的请求
     */
    private var currentRequest: CpVipCache? = null

    /**
     * 请求次数
     */
    private var requestCount = 0

    /**
     * Holds a limit of 1 and is used only under the CP_VIP_ALL_RELATION_UPDATE key.
     */
    private val frequency: SpUtils.CountLimitStore by lazy {
        SpUtils.CountLimitStore(1)
    }

    /**
     * 刷新用户订阅媒体rights和所有rel关系;
     */
    fun refreshRelation() {
        // The early returns skip the requestCount increment, so a call made while logged out
        // leaves the next call still counted as the first.
        if (!isLoginAvailable()) {
            return
        }
        // On the first call the request is sent and recorded right away. On later calls, a store
        // that reports exceeded stops the request, and otherwise the record is written only once
        // the fetched data has been saved.
        if (!isFirstRequest()) {
            if (getSpStore().isExceeded(CP_VIP_ALL_RELATION_UPDATE)) {
                return
            }
            requestAllRelation { triggerAllRelationUpdate() }
        } else {
            requestAllRelation(null)
            getSpStore().record(CP_VIP_ALL_RELATION_UPDATE)
        }
        requestCount++
    }

    /**
     * 刷新rights和所有rel关系
     */
    fun requestAllRelation(callback: Action0?) {
        // The lists are emptied before the fetch so that mergeRightsData appends to empty lists.
        // Until the response arrives, readers see empty data unless a getter reloads it from the
        // cache.
        clearData()
        CpVipManager.fetchRightAllRelationInfo(
            Action1<UserSubMediaData> { info ->
                mergeRightsData(callback, info)
            }
        )
    }

    fun clearCache() {
        clearData()
    }

    /**
     * 用来记录rights all已经更新.
     */
    private fun triggerAllRelationUpdate() {
        getSpStore().record(CP_VIP_ALL_RELATION_UPDATE)
    }

    fun getColumnAllRelationList(): MutableList<String> {
        val suid = SuidFetcher.getInstance().suid
        // When currentRequest is null, the comparison is null == false, which is false, so nothing
        // is reloaded. A reload happens only when a cache for a different suid is held.
        if(currentRequest?.matchesCachePath(suid) == false){
            updateCacheInfo(suid)
        }
        LogFacade.warnMessage(
            "CpRelationManager",
            "[getColumnAllRelationList] columnList: $columnList"
        )
        return columnList
    }

    fun addColumnRelation(id: String) {
        if (TextUtils.isEmpty(id)) return
        columnList = getColumnAllRelationList()
        if (!columnList.contains(id)) {
            columnList.add(0, id)
            notifyRelationUpdate(true)
            // Writes the cache for the current suid but does not replace currentRequest.
            CpVipCache(SuidFetcher.getInstance().suid).apply {
                cachedData = subMediaData
                writeCacheAsync { logAllRelationSaved(it) }
            }
        }
    }

    private fun getSpStore() = frequency

    fun getHasPurchased(): Boolean? {
        val suid = SuidFetcher.getInstance().suid
        if (currentRequest?.matchesCachePath(suid) == false) {
            updateCacheInfo(suid)
        }
        return subMediaData.hasPurchased
    }

    fun getSubMediaList(): MutableList<UserSubMediaInfo>{
        val suid = SuidFetcher.getInstance().suid
        if (currentRequest?.matchesCachePath(suid) == false) {
            updateCacheInfo(suid)
        }
        return subMediaList
    }

    /**
     * 第一次请求所有Rights;
     */
    private fun isFirstRequest(): Boolean = requestCount == 0

    /**
     * 用户是否登录
     */
    private fun isLoginAvailable(): Boolean =
        UserInfoManager.isQqOrWxCookieValid() || PhoneUserInfoImpl.isAvailable()

    private fun notifyRelationUpdate(selected: Boolean) {
        // Posted as sticky so that subscribers registering later still receive the latest relation
        // state.
        val write = ListWriteBackEvent.create(67)
        write.selected = selected
        RxBus.getDefault().postSticky(write)
        ColumnLogReporter.reportColumnLog(
                "relation_update",
                buildLogMessage(
                        msg = "refresh success relation : $selected",
                        data = subMediaData
                )
        )
    }

    private fun clearData() {
        subMediaList.clear()
        columnList.clear()
        subMediaData.hasPurchased = false
    }

    private fun updateCacheInfo(suid: String?) {
        currentRequest = CpVipCache(suid ?: "")
        // The lists are cleared before loading so that the previous suid's entries do not remain.
        // Any part missing from the cache keeps its cleared state, such as hasPurchased staying
        // false.
        clearData()
        currentRequest?.apply {
            loadRightsAllRelation()?.data?.apply {
                list?.apply {
                    subMediaList.addAll(this)
                    LogFacade.warnMessage(
                        "CpRelationManager",
                        "[updateCacheInfo] rights all relation info: $this"
                    )
                }
                columnList?.apply {
                    this@CpRelationManager.columnList.addAll(this)
                    LogFacade.warnMessage(
                        "CpRelationManager",
                        "[updateCacheInfo] column info relation: $this"
                    )
                }
                hasPurchased?.apply {
                    subMediaData.hasPurchased = this
                    LogFacade.warnMessage(
                        "CpRelationManager",
                        "[updateCacheInfo] update has purchased: $this"
                    )
                }
            }
        }
        // Reads the cache a second time, only for the log line.
        LogFacade.warnMessage(
            "CpRelationManager",
            "[updateCacheInfo] relation original data: ${currentRequest?.loadRightsAllRelation()} ; update cache data: ${subMediaData}"
        )
    }

    private fun mergeRightsData(callback: Action0?,
                                data: UserSubMediaData?) {
        // When data is null, nothing is appended, but the notification and a cache write holding
        // null still happen.
        data?.list?.apply {
            subMediaList.addAll(this)
        }
        data?.columnList?.apply {
            columnList.addAll(this)
        }
        data?.hasPurchased?.apply {
            subMediaData.hasPurchased = this
        }
        notifyRelationUpdate(true)
        val cache = CpVipCache(SuidFetcher.getInstance().suid)
        cache.cachedData = data
        cache.writeCacheAsync { onRequestSaved(callback, it) }
        // Set before the asynchronous write finishes, so getters for the same suid read from
        // memory and do not reload.
        currentRequest = cache
    }

    private fun onRequestSaved(callback: Action0?, result: Boolean?) {
        // The callback runs whatever the save result is, so the refresh record is written even
        // when result is false or null.
        callback?.call()
        LogFacade.warnMessage(
            "CpRelationManager",
            "[triggerRequest] all save relation data: $result"
        )
    }

    fun addCpRelation(cp: UserSubData) {
        subMediaList = getSubMediaList()
        // An existing entry with a matching suid is found by contains, so only a newly made
        // placeholder is inserted and notified. This path writes no cache.
        val info = subMediaList.firstOrNull { it.suid == cp.cpSuid }
                ?: UserSubMediaInfo(cp.cpSuid.orEmpty(), "", "", "")
        if (!subMediaList.contains(info)) {
            subMediaList.add(0, info)
            notifyRelationUpdate(true)
        }
    }

    fun updateCpRelation(cp: UserSubData) {
        subMediaList = getSubMediaList()
        var info: UserSubMediaInfo? =
                subMediaList.firstOrNull { it.suid == cp.cpSuid }
        // An existing entry is changed in place and left where it is. Only a new entry is added at
        // the front. Notification and cache writing happen in both cases.
        info = info?.apply {
            productId = cp.productId
            openTime = cp.openTime
            closeTime = cp.closeTime
        } ?: UserSubMediaInfo(
            cp.cpSuid ?: "",
            cp.productId,
            cp.openTime,
            cp.closeTime
        )
        if (!subMediaList.contains(info)) {
            subMediaList.add(0, info)
        }
        notifyRelationUpdate(true)
        currentRequest = CpVipCache(SuidFetcher.getInstance().suid).apply {
            cachedData = (UserSubMediaData(
                subMediaList,
                subMediaData.hasPurchased,
                columnList
            ))
            writeCacheAsync { logRightsRelationSaved(it) }
        }
    }

    private fun logRightsRelationSaved(result: Boolean?) {
        LogFacade.warnMessage(
            "CpRelationManager",
            "[updateRightsAllRelationInfo] update save relation data: $result"
        )
    }

    private fun logAllRelationSaved(result: Boolean?) {
        LogFacade.warnMessage(
            "CpRelationManager",
            "[updateAllRelationCacheColumnInfo] all save relation data: $result"
        )
    }

    /**
     * The single key under which the frequency store records refreshes.
     */
    private const val CP_VIP_ALL_RELATION_UPDATE = "cp_vip_all_relation_update"
}
