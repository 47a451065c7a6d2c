/*
 * Decides whether a subclass may show its dialog, based on a count limit saved in
 * SharedPreferences and on the channel's current position. The subclass supplies one key prefix,
 * which serves both as the channel id for the position lookup and as part of the limit key.
 * handleShowDialog runs the checks, picks the currently alive activity and calls the subclass's
 * showDialog. A show is counted only when showDialog returns true.
 */
package com.tencent.news.vip

import android.content.Context
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.submenu.ChannelManager
import com.tencent.news.utils.sp.SpUtils

/**
 * Title: com.tencent.news.vip.AbsVipMoveChannelCtrl.
 */
abstract class AbsVipMoveChannelCtrl {

    abstract fun getKeyPrefix(): String

    abstract fun showDialog(context: Context): Boolean

    open fun handleShowDialog() {
        if (!canShowDialog()) {
            return
        }
        val activity = ActivityMonitor.getCurrentAliveActivity() ?: return
        val result = showDialog(activity)
        if (result) {
            // Only a dialog that actually showed is recorded, so a false return does not use up
            // the allowed count.
            freqLimit.record(freqLimitKey)
        }
        logVipChannel("handleShowDialog $result")
    }

    fun canShowDialog(): Boolean {
        when {
            isLimit() -> {
                logVipChannel("canShowDialog ${getKeyPrefix()},isLimit:true")
                return false
            }
            hasInFirstPos() -> {
                logVipChannel("canShowDialog ${getKeyPrefix()},hasInFirstPos:true")
                return false
            }
            else -> return true
        }
    }

    private fun hasInFirstPos(): Boolean {
        val pos = ChannelManager.getInstance().getChannelPosition(getKeyPrefix())
        logVipChannel("hasInFirstPos ${getKeyPrefix()}, pos:$pos")
        // The range is inclusive. With moveChannelPos = 2, positions 0, 1 and 2 block the dialog,
        // while 3 or any negative position lets it through.
        return pos in 0..VipMoveChannelManager.moveChannelPos
    }

    private fun isLimit(): Boolean = freqLimit.isExceeded(freqLimitKey)

    /**
     * Built lazily, so moveChannelFreq is read on first use and not when the object is
     * constructed.
     */
    val freqLimit: SpUtils.CountLimitStore by lazy {
        SpUtils.CountLimitStore(VipMoveChannelManager.moveChannelFreq)
    }

    val freqLimitKey by lazy {
        "${getKeyPrefix()}_vip_move_channel_limit_key"
    }
}
