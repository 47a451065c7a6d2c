/*
 * Decides the dialog from two DayFrequency stores under separate keys, one for showings and one
 * for refusals; shouldShowDialog is true when either reports exceeded. hasShownDialog and
 * hasRefusedDialog each clear only their own key.
 */
package com.tencent.news.ui.pushguide.store

import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.sp.SpUtils.DayFrequency

/**
 * 冷启动时候，推送开启引导的弹窗。
 */
object StartupPushDialogGuideStore {
    private const val showKey = "startup_open_push_dialog_guide_showKey"
    private const val refuseKey = "startup_open_push_dialog_guide_refuseKey"

    /**
     * Both windows multiply a remote value by 86400L, so an interval of 2 gives 172800; all remote
     * values are read once, when this object first initializes.
     */
    @JvmField
    var showCache = DayFrequency(
        RemoteConfigValues.getPushGuideShowInterval() * 86400L,
        1
    )

    @JvmField
    var refuseCache = DayFrequency(
        RemoteConfigValues.getPushGuideFreezeDuration() * 86400L,
        RemoteConfigValues.getPushGuideContinuousRefuse()
    )

    fun shouldShowDialog(): Boolean {
        val show = showCache.isExceeded(showKey)
        val refuse = refuseCache.isExceeded(refuseKey)
        return show || refuse
    }

    fun hasRefusedDialog(): Boolean {
        return refuseCache.clear(refuseKey)
    }

    fun hasShownDialog(): Boolean {
        return showCache.clear(showKey)
    }
}
