/*
 * Holds a remotely loaded, saved blacklist of big-V type numbers and answers whether a given type
 * string is in it. When parsing finishes, the first row's comma-separated string becomes integers
 * that replace the cached list, which lookups then read.
 */
package com.tencent.news.kkvideo.utils

import android.text.TextUtils
import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

/**
 * 大Ｖ类型黑名单配置
 */
@WuWeiKey(value = "vipUserBlackList", batchLoad = true)
@SaveConfig
class BigVipTypeListMapConfig : BaseWuWeiConfig<BigVipTypeListMapConfig.Data>() {

    @Suppress("MemberVisibilityCanBePrivate")
    data class Data(

        /**
         * 大Ｖ类型黑名单，以逗号分隔
         */
        var vip_user_black_list: String = ""

    ) : WuWeiConfigRow()

    /**
     * 大Ｖ类型黑名单
     */
    private val vipTypeBlackList = mutableListOf<Int>()

    /**
     * 解析 type list
     */
    private fun parseVipTypeList(vipTypeBlackString: String) {
        /**
         * Entries are trimmed and empty or non-digit ones dropped, so "3, x,,12" yields [3, 12].
         */
        vipTypeBlackString.split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }
            .map { it.toInt() }
            .also {
                // Clearing first makes a reload replace the earlier types instead of adding to
                // them.
                vipTypeBlackList.clear()
                vipTypeBlackList.addAll(it)
            }
    }

    /**
     * 判断一个 VipType 是否在黑名单中
     */
    fun isVipTypeInBlackList(vipType: String): Boolean {
        // Empty or non-digit input such as "-1" or "a" is never treated as blacklisted.
        if (vipType.isEmpty() || !TextUtils.isDigitsOnly(vipType)) {
            return false
        }
        return vipTypeBlackList.contains(vipType.toInt())
    }

    /**
     * 配置解析完成时的回调
     */
    override fun onParseFinish() {
        // Only the first row is read; with no row the previous list is kept.
        getFirst()?.vip_user_black_list?.also { parseVipTypeList(it) }
    }

    companion object {
        private const val serialVersionUID: Long = -180119194554L
    }
}
