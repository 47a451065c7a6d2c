/*
 * Writes vip-channel messages as warnings under the VIP module prefix plus "VipChl", and in debug
 * builds can also toast them.
 */
package com.tencent.news.vip

import com.tencent.news.log.LogFacade
import com.tencent.news.log.constants.LogModuleConstants
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2

fun logVipChannel(msg: String?, isToastInDebug: Boolean = false, throwable: Throwable? = null) {
    LogFacade.warnWithThrowable(
        LogModuleConstants.VIP_TAG_PREFIX.modulePrefix + "VipChl",
        msg,
        throwable
    )
    // The toast needs both debug mode and isToastInDebug, so release builds never toast.
    if (AppUtil.isDebugMode() && isToastInDebug) {
        ToastHelper2.getInstance().showDefault(msg)
    }
}
