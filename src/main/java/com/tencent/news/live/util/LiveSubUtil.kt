/*
 * Manages reminders for live rooms. An in-memory map holds each cmsId's subscribed state, and the
 * "LiveSub" SharedPreferences file counts how often a reminder was shown per cmsId, capped by
 * maxTimes. canRemind and pickRemindable check that count and the live's fields to choose a live
 * to prompt for, and setHasShown raises the count after display. doLiveSub sends the subscribe or
 * unsubscribe request through LiveRoomApi. A LoginEvent listener clears the in-memory map
 * depending on which other accounts are still logged in.
 */
package com.tencent.news.live.util

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.isTrue
import com.tencent.news.ilive.api.LiveRoomApi
import com.tencent.news.model.pojo.RelateLiveInfo
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.oauth.cache.QQUserInfoCache
import com.tencent.news.oauth.phone.PhoneUserInfoImpl
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * # 文件说明
 * 直播预约提醒工具类。
 * * 登录事件时，清空未登录用户的预约记录。
 */
object LiveSubUtil {
    private const val TAG = "LiveSubUtil"

    /**
     * key: 直播id
     * value: 是否已预约
     */
    private val subscribeStates: HashMap<String, Boolean> = HashMap()


    /**
     * 最大显示次数
     *
     * - 开启 -> 关闭 -> 开启，次数不重置
     * - 0 即关闭（不支持运行时修改）
     */
    val maxTimes = RDConfig.getInt("live_sub_max_times", 3)

    private fun debugLog(msg: String) {
    }

    private fun logInfo(msg: String) {
        LogUtils.logVerbose(TAG, msg)
    }

    fun doLiveSub(context: Context, config: RelateLiveInfo, isSub: Boolean) {
        debugLog("do live sub $isSub")
        // Without a registered LiveRoomApi service nothing is sent.
        val api = Services.get(LiveRoomApi::class.java) ?: return
        api.fetchRoomInfo(context, JSONObject().apply {
            put("cmsid", config.cmsId)
            put("suid", SuidFetcher.getInstance().getSuid() ?: "")
            // isSub true sends type "1", false sends "2".
            put("type", if (isSub) "1" else "2")
            put("calendar", JSONObject().apply {
                put("title", config.roomTitle)
                // A missing start or end time is sent as 0.
                put("startTimeInSeconds", config.startTime ?: 0L)
                put("endTimeInSeconds", config.endTime ?: 0L)
                put(
                    "reminders", JSONArray().apply {
                        put(5L)
                    }
                )
            })
        }) {
            // The result is only logged; subscribeStates is not changed here, so callers must call
            // setSubscribed themselves.
            if (it.isTrue()) {
                debugLog("sub success ${config.cmsId}")
            } else {
                debugLog("sub fail ${config.cmsId}")
            }
        }
    }


    fun pickRemindable(list: List<RelateLiveInfo?>?): RelateLiveInfo? {
        // Returns the first entry in list order that canRemind accepts. A null list, an empty list
        // or no match gives null.
        list ?: return null
        for (info in list) {
            if (canRemind(info)) {
                return info
            }
        }
        return null
    }

    /**
     * True once setSubscribed has stored any value for the id, even false; isSubscribed reads the
     * value itself.
     */
    fun hasSubscriptionRecord(cmsId: String): Boolean {
        return subscribeStates.containsKey(cmsId)
    }


    /**
     * Requires a non-blank cmsId and title and a positive startTime, so a startTime of 0 or null
     * fails; endTime is not checked.
     */
    private fun isValidLive(info: RelateLiveInfo?): Boolean {
        if (info == null) return false
        val cmsId = info.cmsId
        val title = info.roomTitle
        val startTime = info.startTime

        if (cmsId.isNullOrBlank()) return false
        if (title.isNullOrBlank()) return false
        if (startTime == null || startTime <= 0) {
            return false
        }
        return true
    }

    fun canRemind(info: RelateLiveInfo?): Boolean {
        info ?: return false
        // 提醒次数已达上限
        if (getPrefs().getInt(info.cmsId, 0) >= maxTimes) return false
        return isValidLive(info)
    }

    /**
     * Read, add one, write back, so each display counts toward the limit in canRemind. The count
     * persists across restarts, unlike subscribeStates.
     */
    fun RelateLiveInfo.setHasShown() {
        val i = getPrefs().getInt(cmsId, 0)
        getPrefs().edit().putInt(cmsId, i + 1).apply()
        logInfo("setHasShown $roomTitle ${i + 1}")
    }

    private fun getPrefs(): SharedPreferences {
        return AppUtil.getSharedPreferences("LiveSub", Context.MODE_PRIVATE)
    }

    /**
     * 是否已订阅
     */
    fun isSubscribed(cmsId: String): Boolean {
        // Reads only the in-memory map, which clearOnLogin may have emptied.
        return subscribeStates[cmsId].isTrue()
    }

    /**
     * #### 设置订阅状态
     * @param cmsId id
     * @param isSubscribed 是否被关注
     */
    fun setSubscribed(cmsId: String, isSubscribed: Boolean) {
        subscribeStates[cmsId] = isSubscribed
    }


    private fun onLoginEvent(event: LoginEvent) {
        when (event.eventType) {
            // Only event type 4 is handled; other types are ignored.
            4 -> {
                clearOnLogin(event.account)
            }
        }
    }

    private fun clearOnLogin(deviceType: String) {
        // For QQ, WX and PHONE, the map is cleared only when neither of the other two account
        // types is logged in. HUAWEI always clears it, and any other value leaves it unchanged.
        when (deviceType) {
            "QQ" -> {
                if (!PhoneUserInfoImpl.isLogin() && !WeixinSpHelper.getOAuth().hasLogin()) {
                    subscribeStates.clear()
                }
            }

            "WX" -> {
                if (!PhoneUserInfoImpl.isLogin() &&
                    !QQUserInfoCache.getInstance().qqUserInfo.hasLogin()) {
                    subscribeStates.clear()
                }
            }

            "PHONE" -> {
                if (!QQUserInfoCache.getInstance().qqUserInfo.hasLogin() &&
                    !WeixinSpHelper.getOAuth().hasLogin()) {
                    subscribeStates.clear()
                }
            }

            "HUAWEI" -> {
                subscribeStates.clear()
            }
        }
    }

    /**
     * 监听登录事件
     */
    init {
        // The listener is registered in the object's initializer, so it exists only after
        // LiveSubUtil is first accessed.
        RxBus.getDefault().toObservable(LoginEvent::class.java).subscribe { this.onLoginEvent(it) }
    }
}
