/*
 * Keeps the personalized recommendation switch per account in the account_related_sp preferences.
 * The key is a fixed prefix followed by the user's uin2, and a missing value reads as open.
 * getSwitchValue lets callers read any key, including the bare prefix.
 */
package com.tencent.news.oauth

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.utils.AppUtil

/**
 * 用户个性化推荐switch开关管理类
 */
object PersonalizedSwitchManager {

    /**
     * 判断用户个性化推荐switch是否打开
     */
    @JvmStatic
    fun isPersonalizedSwitchOpen() : Boolean {
        return getAccountSharedPreferences().getBoolean(getSwitchKey(), true)
    }

    /**
     * 获取switch的key
     */
    fun getSwitchKey() : String{
        // The key differs per account, so switching users changes which stored value
        // isPersonalizedSwitchOpen reads.
        return "${getSwitchKeyPrefix()}${UserInfoManager.getUin2()}"
    }

    /**
     * 获取switch的key的前缀
     */
    fun getSwitchKeyPrefix() : String {
        return "PersonalizedSwitch"
    }

    /**
     * 设置个性化推荐开关状态
     */
    fun setPersonalizedSwitch(b: Boolean?){
        // A null state is ignored and the stored value stays as it was. apply writes the change
        // without blocking the caller.
        b?.let {
            getAccountSharedPreferences().edit()
                .putBoolean(getSwitchKey(), b)
                .apply()
        }
    }

    /**
     * 获取switch开关值
     */
    fun getSwitchValue(key: String) : Boolean {
        return getAccountSharedPreferences().getBoolean(key, true)
    }

    /**
     * 获取switch key存储的SharedPreferences
     */
    fun getAccountSharedPreferences(): SharedPreferences {
        return AppUtil.getSharedPreferences("account_related_sp", Context.MODE_PRIVATE)
    }
}
