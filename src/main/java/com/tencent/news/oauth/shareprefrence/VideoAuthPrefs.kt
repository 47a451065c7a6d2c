/*
 * Stores video authorization and membership state in a single private preferences file and reads
 * and writes it through one shared prefs instance, set when the object first loads. Each getter
 * returns a fixed default (empty string, 0 or false) when its key is absent. Each setter commits
 * with apply, so later reads see the new value at once while the disk write happens in the
 * background. Login and expiry checks are derived from stored values rather than kept as separate
 * keys: isLoggedIn comes from vuid, isExpired from the millisecond expire value, and isVipExpired
 * from an end time stored in seconds.
 */
package com.tencent.news.oauth.shareprefrence

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils

/**
 * 视频鉴权信息存储
 */
object VideoAuthPrefs {
    /**
     * Exposed as a plain field so Java code can use the same instance; it is assigned exactly
     * once, in init.
     */
    @JvmField
    val prefs: SharedPreferences

    init {
        prefs = AppUtil.getSharedPreferences("sp_video_auth", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getVuid(): String? = prefs.getString("vuid", "")

    fun setVuid(value: String) {
        prefs.edit().putString("vuid", value).apply()
    }

    fun getSession(): String? = prefs.getString("vsession", "")

    fun setSession(value: String) {
        prefs.edit().putString("vsession", value).apply()
    }

    /**
     * Zero when never set, which makes isExpired report true until a real expiry is stored.
     */
    fun getExpireTime(): Long = prefs.getLong("vexpire", 0)

    fun setExpireTime(value: Long) {
        prefs.edit().putLong("vexpire", value).apply()
    }
    
    /**
     * 是否已登录（有vuid）
     */
    @JvmStatic
    fun isLoggedIn(): Boolean {
        // Depends only on vuid; the session and expiry values are not checked here.
        return !getVuid().isNullOrEmpty()
    }
    

    
    /**
     * 是否VIP
     */
    @JvmStatic
    fun isVip(): Boolean {
        return prefs.getBoolean("video_vip", false)
    }
    
    /**
     * 设置是否VIP
     */
    fun setVip(value: Boolean) {
        prefs.edit().putBoolean("video_vip", value).apply()
        // The log line runs right after the write is queued, not after it reaches disk.
        LogUtils.logInfo("tencent_video_auth", "用户vip信息保存: isVip:$value")
    }
    
    /**
     * 是否体育VIP
     */
    @JvmStatic
    fun isSportVip(): Boolean {
        return prefs.getBoolean("video_sport_vip", false)
    }
    
    /**
     * 设置体育VIP
     */
    fun setSportVip(value: Boolean) {
        prefs.edit().putBoolean("video_sport_vip", value).apply()
        LogUtils.logInfo("tencent_video_auth", "用户体育vip信息保存: isVip:$value")
    }
    
    /**
     * 是否SVIP
     */
    @JvmStatic
    fun isSVip(): Boolean {
        return prefs.getBoolean("video_svip", false)
    }
    
    /**
     * 设置是否SVip
     */
    fun setSVip(value: Boolean) {
        prefs.edit().putBoolean("video_svip", value).apply()
        LogUtils.logInfo("tencent_video_auth", "用户vip信息保存: isSVip:$value")
    }
    
    /**
     * 获取VIP开始时间
     */
    @JvmStatic
    fun getVideoVipBeginTime(): String? {
        return prefs.getString("video_vip_begin_time", "")
    }
    
    /**
     * 设置VIP开始时间
     */
    fun setVideoVipBeginTime(value: String) {
        prefs.edit().putString("video_vip_begin_time", value).apply()
    }
    
    /**
     * 获取VIP结束时间
     */
    @JvmStatic
    fun getVideoVipEndTime(): String? {
        return prefs.getString("video_vip_end_time", "")
    }
    
    /**
     * 设置VIP结束时间
     */
    fun setVideoVipEndTime(value: String) {
        prefs.edit().putString("video_vip_end_time", value).apply()
    }
    
    /**
     * 获取VIP等级
     */
    @JvmStatic
    fun getVideoVipLevel(): Int {
        return prefs.getInt("video_vip_level", 0)
    }
    
    /**
     * 设置VIP等级
     */
    fun setVideoVipLevel(value: Int) {
        prefs.edit().putInt("video_vip_level", value).apply()
    }
    
    /**
     * 获取VIP图标
     */
    @JvmStatic
    fun getVideoVipIcon(): String? {
        return prefs.getString("video_vip_icon", "")
    }
    
    /**
     * 设置VIP图标
     */
    fun setVideoVipIcon(value: String) {
        prefs.edit().putString("video_vip_icon", value).apply()
    }
    
    /**
     * 设置体育VIP结束时间
     */
    fun setSportVipEndTime(value: String) {
        prefs.edit().putString("video_sport_vip_end_time", value).apply()
    }
    

    

    
    /**
     * 是否自动开通
     */
    fun isAutoPay(): Boolean {
        return prefs.getBoolean("video_is_auto_pay", false)
    }
    
    /**
     * 设置是否自动开通
     */
    fun setAutoPay(value: Boolean) {
        prefs.edit().putBoolean("video_is_auto_pay", value).apply()
    }
    
    /**
     * 清除所有数据
     */
    fun clear() {
        // Removes every key in this file, so the VIP flags, level, icon and auth values all fall
        // back to their defaults on the next read.
        prefs.edit().clear().apply()
    }
    
    /**
     * 视频鉴权信息是否过期
     */
    fun isExpired(): Boolean {
        // The check is strict, so equal values count as not expired. With no stored value, the
        // default of 0 is always in the past.
        return System.currentTimeMillis() > getExpireTime()
    }
    
    /**
     * VIP是否过期（结束时间以秒存储）
     */
    fun isVipExpired(): Boolean {
        val endTime = getVideoVipEndTime()
        // A missing or empty end time is treated as not expired, not as expired.
        if (endTime.isNullOrEmpty()) return false
        // Non-numeric text also counts as not expired.
        val endTimeLong = endTime.toLongOrNull() ?: return false
        // Seconds are converted to milliseconds before comparing, for example a stored "100"
        // becomes 100000.
        return System.currentTimeMillis() > endTimeLong * 1000
    }
}
