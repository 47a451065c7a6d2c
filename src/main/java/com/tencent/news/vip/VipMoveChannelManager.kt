/*
 * Routes move-channel failure callbacks to a dialog controller chosen by error code and source,
 * reads remote config for frequency and position, and in debug mode fakes one failure callback.
 * The debug path maps a stored choice to a source, waits 5000 ms, then feeds onMoveChannelFail the
 * same way a real callback would.
 */
package com.tencent.news.vip

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.shareprefrence.ConfigBucketStore
import com.tencent.news.utils.AppUtil

object VipMoveChannelManager {

    fun onMoveChannelFail(errCode: Int, cid: String?, vid: String?, msg: String?, source: String?) {
        logVipChannel("errCode:$errCode, source:$source, msg:$msg, cid:$cid, vid: $vid")

        // Only errCode 0 selects a controller: (0, "vip") gives the long-video controller, (0,
        // "sports-vip") the sports one, and (1, "vip") gives null so no dialog is shown.
        val ctrl: AbsVipMoveChannelCtrl? = when {
            isVipSource(errCode, source) -> VideoChildLongMoveChannelCtrl()
            isSportsVipSource(errCode, source) -> NewsSportVipMoveChannelCtrl()
            else -> null
        }
        ctrl?.handleShowDialog()
    }

    fun isVipSource(errCode: Int, source: String?): Boolean {
        return errCode == 0 && source == "vip"
    }

    fun isSportsVipSource(errCode: Int, source: String?): Boolean {
        return errCode == 0 && source == "sports-vip"
    }

    /**
     * Vip频道迁移频次配置
     */
    val moveChannelFreq: Int
        get() {
            // Falls back to 1 when the remote key is absent.
            return RDConfig.getInt("vip_move_channel_freq_key", 1)
        }

    /**
     * vip频道位置：默认第5个
     */
    val moveChannelPos: Int
        get() {
            // The default 4 is described as the fifth slot, so the position is zero-based.
            return RDConfig.getInt("vip_move_channel_pos_key", 4)
        }

    private fun logDebugPay(source: String) {
        // Empty cid and vid plus the "debug-pay" message mark the simulated call in the log.
        onMoveChannelFail(0, "", "", "debug-pay", source)
    }

    /**
     * 调试模式下按配置延迟5秒模拟一次迁移失败回调
     */
    fun scheduleVipChannelMove() {
        if (!AppUtil.isDebugMode()) return

        // Any stored value other than "video" or "sport" maps to an empty source, which returns
        // early so nothing is posted.
        ConfigBucketStore.getVipMoveChannelDlg().let { dlg ->
            when (dlg) {
                "video" -> "vip"
                "sport" -> "sports-vip"
                else -> ""
            }
        }.let { source ->
            if (source.isBlank()) return

            // The delayed post runs the simulated callback on the main thread after 5000 ms.
            AppUtil.postToMainThreadDelayed({
                logDebugPay(source)
            }, 5000)
        }
    }
}
