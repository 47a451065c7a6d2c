/*
 * Gates server-side history behind two RDConfig switches. saveHistory logs, reports and uploads
 * one item unless the general switch is on. syncLocalToServer pushes the general and long-video
 * local histories separately, each behind its own switch. Uploads go through a ColumnInfoApi
 * service looked up by its interface.
 */
package com.tencent.news.ui.favorite.history

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.vip.api.interfaces.ColumnInfoApi

object HistoryRecordManager {

    /**
     * 关闭服务端历史记录上报
     */
    fun isServerSaveDisabled(): Boolean {
        return RDConfig.getSwitch("disable_server_history_record")
    }

    fun isLongVideoServerSaveDisabled(): Boolean {
        return RDConfig.getSwitch("disable_long_video_server_history_record")
    }

    fun saveHistory(scanTime: Long, item: Item) {
        //如果对应的开关开启，就不走下面存储逻辑,直接返回
        if (isServerSaveDisabled()) return

        HistoryLogger.logMessage("do Save ${ItemClassifier.getDebugInfo(item, false)}")
        // reportHistory runs before uploadToServer, and the disable switch skips both of them
        // together.
        reportHistory(scanTime, item)
        // 上报服务端
        uploadToServer(item)

    }

    /**
     * 上报服务端
     */
    fun uploadToServer(item: Item) {
        // Services.get is keyed by an interface class; the check fails fast if ColumnInfoApi
        // stops being one.
        if (!ColumnInfoApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // If the lookup returns null, recordItem is not called and the upload does nothing.
        val channelInfoApi: ColumnInfoApi? = Services.get(ColumnInfoApi::class.java, "_default_impl_", null)
        channelInfoApi?.recordItem(item)
    }

    /**
     * relaunchTimer is passed unchanged to both sync paths. The two switches are independent, so
     * either path, both, or neither may run.
     */
    fun syncLocalToServer(relaunchTimer: Boolean) {
        //服务端历史记录分为两种,一种是所有浏览记录,一种是长视频观看记录
        if (!isServerSaveDisabled()) {
            HistoryLogger.logMessage("try syncLocalHistoryToServer}")
            syncLocalHistoryToServer(relaunchTimer)
        }
        if (!isLongVideoServerSaveDisabled()) {
            HistoryLogger.logMessage("try syncLocalLongVideoHistoryToServer}")
            syncLocalLongVideoHistoryToServer(relaunchTimer)
        }

    }
}
