/*
 * Membership checks and requests for CP content live here. The boolean helpers decide from debug
 * preferences and article payment info whether paid access applies. The fetch methods send network
 * requests and pass each result or failure to the caller's actions. Right-reminder responses are
 * kept in a process-wide map keyed by cp_suid, so a repeat call gets the stored value unless a
 * refresh is forced. Relation results are also handed to CpRelationManager.
 */
package com.tencent.news.vip

import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.PaymentInfo
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.net.MediaProductInfoRequest
import com.tencent.news.net.PayParamsData
import com.tencent.news.net.RightReminderData
import com.tencent.news.net.RightReminderRequest
import com.tencent.news.net.RightsChooseData
import com.tencent.news.net.RightsPayRequest
import com.tencent.news.net.UserSubMediaRequest
import com.tencent.news.net.UserSubRequest
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.vip.data.UserSubData
import com.tencent.news.vip.data.UserSubMediaData

import java.util.HashMap

import kotlin.jvm.JvmStatic

import rx.functions.Action0
import rx.functions.Action1

object CpVipManager {
    // The name the Kotlin callers use for the object itself (CpVipManager.instance.fetch...).
    val instance: CpVipManager get() = this

    /**
     * Holds the last successful right-reminder response for each cp_suid. Only cacheRightReminder
     * writes to it, and nothing in this object clears it.
     */
    @JvmField
    val rightReminderCache = HashMap<String, RightReminderData>()

    /**
     * With the debug switch on, the answer is isCpVip alone. Otherwise the article counts as paid
     * only when payment is required and isArticleIsPay is true, so a null item gives false.
     */
    @JvmStatic
    fun isPaidArticle(item: SimpleNewsDetail?): Boolean {
        return when {
            VipPayPrefs.isPayDebugSwitch() -> {
                VipPayPrefs.isCpVip()
            }
            !isPaymentRequired(item?.paymentInfo) -> {
                false
            }
            else -> {
                item?.isArticleIsPay ?: false
            }
        }
    }

    /**
     * The debug switch overrides the article data. Otherwise only needPay equal to 1 counts: null
     * info, null needPay, 0 or 2 all give false.
     */
    @JvmStatic
    fun isPaymentRequired(paymentInfo: PaymentInfo?): Boolean {
        return when {
            VipPayPrefs.isPayDebugSwitch() -> {
                VipPayPrefs.isNeedPayArticle()
            }
            paymentInfo == null -> false
            else -> {
                val needPay = paymentInfo.needPay
                (needPay != null && 1 == needPay)
            }
        }
    }

    /**
     * True when the article is paid, or when GuestInfoUtils reports its card as belonging to the
     * current user.
     */
    @JvmStatic
    fun needsVipAccess(item: SimpleNewsDetail?): Boolean {
        return isPaidArticle(item) || GuestInfoUtils.isCurrentUserCompat(item?.card)
    }

    private fun cacheRightReminder(cpSUid: String, callback: Action1<RightReminderData>?, data: RightReminderData) {
        rightReminderCache[cpSUid] = data
        callback?.call(data)
    }

    private fun notifyRightReminderFailed(doOnFailed: Action0?) {
        doOnFailed?.call()
    }

    private fun onRightChooseLoaded(callback: Action1<RightsChooseData>, data: RightsChooseData) {
        callback.call(data)
    }

    private fun notifyRightChooseFailed(doOnFailed: Action0?) {
        doOnFailed?.call()
    }

    private fun onPayParamsLoaded(callback: Action1<PayParamsData>, data: PayParamsData) {
        callback.call(data)
    }

    private fun notifyPayParamsFailed(doOnFailed: Action0?) {
        doOnFailed?.call()
    }

    /**
     * The caller's callback runs first. CpRelationManager.updateCpRelation then receives the same
     * data.
     */
    private fun onRelationInfoLoaded(callback: Action1<UserSubData>, data: UserSubData) {
        callback.call(data)

        CpRelationManager.updateCpRelation(data)
    }

    private fun notifyRelationFailed(doOnFailed: Action0?) {
        doOnFailed?.call()
    }

    private fun onRightAllLoaded(callback: Action1<UserSubMediaData>, data: UserSubMediaData) {
        callback.call(data)
    }

    private fun notifyRightAllFailed(doOnFailed: Action0?) {
        doOnFailed?.call()
    }

    /**
     * An empty cpSUid is an ordinary key, so calls without an id share one cache entry. On failure
     * nothing is cached and only the failed action runs.
     */
    fun fetchRightReminder(cpSUid: String = "", forceRefresh: Boolean = false,
                           callback: Action1<RightReminderData>? = null,
                           failed: Action0? = null) {
        // Served from the cache unless a refresh is forced
        if (rightReminderCache.containsKey(cpSUid) && !forceRefresh) {
            callback?.call(rightReminderCache[cpSUid])
            return
        }
        if (!rightReminderCache.containsKey(cpSUid) || forceRefresh) {
            val paramsMap = HashMap<String, String>().apply {
                put("cp_suid", cpSUid)
            }
            RightReminderRequest.requestRightReminder(paramsMap,
                { data -> cacheRightReminder(cpSUid, callback, data) },
                { notifyRightReminderFailed(failed) })
        }
    }

    /**
     * The result is not cached: each call logs the parameters at warn level and sends a new
     * product-info request.
     */
    fun fetchRightChooseData(cpSUid: String, callback: Action1<RightsChooseData>, failed: Action0?) {
        val paramsMap = HashMap<String, String>().apply {
            put("cp_suid", cpSUid)
        }
        LogFacade.warnMessage("CpVipManager", "[fetchRightChooseData] paramsMap: $paramsMap")
        MediaProductInfoRequest
            .fetchMediaProductInfo(paramsMap,
                { data -> onRightChooseLoaded(callback, data) },
                { notifyRightChooseFailed(failed) })
    }

    fun fetchPrePayInfo(paramsMap: HashMap<String, Any>, callback: Action1<PayParamsData>, failed: Action0?) {
        // This changes the caller's own map: offer_id is added or replaced before the map is
        // logged and passed to createOrder.
        paramsMap["offer_id"] = "YOUR_OFFER_ID"
        LogFacade.warnMessage("CpVipManager", "[fetchPrePayInfo] paramsMap: $paramsMap")
        RightsPayRequest
            .createOrder(paramsMap, { data -> onPayParamsLoaded(callback, data) },
                { notifyPayParamsFailed(failed) })
    }

    /**
     * The caller builds the whole parameter map, and it goes to checkUserSubMedia unchanged.
     */
    fun fetchRightRelationInfo(paramsMap: HashMap<String, String>, callback: Action1<UserSubData>, failed: Action0?) {
        LogFacade.warnMessage("CpVipManager", "[fetchRightRelationInfo] paramsMap: $paramsMap")
        UserSubRequest
            .checkUserSubMedia(paramsMap, { data -> onRelationInfoLoaded(callback, data) },
                { notifyRelationFailed(failed) })
    }

    /**
     * With failed left at its null default, a failed request produces no callback at all.
     */
    fun fetchRightAllRelationInfo(callback: Action1<UserSubMediaData>, failed: Action0? = null) {
        LogFacade.warnMessage("CpVipManager", "[fetchRightAllRelationInfo]")
        UserSubMediaRequest
            .fetchUserSubMediaIndex({ data -> onRightAllLoaded(callback, data) },
                { notifyRightAllFailed(failed) })
    }
}
