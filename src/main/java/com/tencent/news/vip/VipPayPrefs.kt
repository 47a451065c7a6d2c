/*
 * Reads boolean pay and debug flags from PrefsHelper under the keys in VipPayKeys. Every flag
 * defaults to false when its key has never been stored. Nothing in this object writes the flags,
 * so their values come from whatever stores these keys.
 */
package com.tencent.news.vip

import com.tencent.news.shareprefrence.PrefsHelper

object VipPayPrefs {

    /**
     * 文章是否需要支付
     */
    fun isNeedPayArticle(): Boolean {
        // Combined with isCpVip by isCpVipPayNeeded, and only while the pay debug switch is on.
        return PrefsHelper.getBooleanByKey(VipPayKeys.IS_NEED_PAY_ARTICLE, false)
    }

    /**
     * 是否是CP会员
     */
    fun isCpVip(): Boolean {
        return PrefsHelper.getBooleanByKey(VipPayKeys.IS_CP_VIP, false)
    }

    /**
     * 支付调试开关
     */
    fun isPayDebugSwitch(): Boolean {
        // Gates isPayDebugEnabled and so every debug-only pay check built on it.
        return PrefsHelper.getBooleanByKey(VipPayKeys.PAY_DEBUG_SWITCH, false)
    }

    /**
     * 调试状态开关
     */
    fun isDebugStatusSwitch(): Boolean {
        return PrefsHelper.getBooleanByKey(VipPayKeys.DEBUG_STATUS_SWITCH, false)
    }

    /**
     * 支付是否弹loading
     */
    fun isPayLoading(): Boolean {
        return PrefsHelper.getBooleanByKey(VipPayKeys.PAY_IS_LOADING, false)
    }

    /**
     * 是否支付成功
     */
    fun isPaySuccess(): Boolean {
        return PrefsHelper.getBooleanByKey(VipPayKeys.PAY_IS_SUCCESS, false)
    }

    /**
     * 是否支付结果不确定
     */
    fun isPayUnknown(): Boolean {
        // Separate from isPaySuccess, so both flags can be false at the same time.
        return PrefsHelper.getBooleanByKey(VipPayKeys.PAY_IS_UNKNOWN, false)
    }

    /**
     * These strings are the stored preference keys, so renaming one makes its previously saved
     * value unreachable and the getter returns false.
     */
    internal object VipPayKeys {
        internal const val IS_NEED_PAY_ARTICLE = "is_need_pay_article"
        internal const val IS_CP_VIP = "is_cp_vip"
        internal const val PAY_DEBUG_SWITCH = "pay_debug_switch"
        internal const val DEBUG_STATUS_SWITCH = "debug_status_switch"
        internal const val PAY_IS_LOADING = "pay_is_loading"
        internal const val PAY_IS_SUCCESS = "pay_is_success"
        internal const val PAY_IS_UNKNOWN = "pay_is_unknown"
    }
}
