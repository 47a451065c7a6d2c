/*
 * Decides whether to offer a prompt to enable notifications and shows it through PushRouterApi. A
 * per-day counter in a CountLimitStore, capped by a remote config value, is checked in
 * shouldShowPushGuide and incremented in showPushGuide after each jump. Both methods must
 * therefore use the same key.
 */
package com.tencent.news.module.comment.utils

import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.biz.push.api.PushRouterApi
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.log.LogFacade
import com.tencent.news.push.notify.NotificationStatus
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.sp.SpUtils
import org.json.JSONObject

/**
 * 评论推送引导 Guide
 */
object CommentPushGuide {

    // 每天最多显示的引导次数，默认 1 次
    private val maxDialogPerCount =
        // "comment_push_dialog_per_count"
        RDConfig.getInt("comment_push_dialog_per_count", 1)

    /**
     * The cap is read once, when this object is initialised, so later changes to the remote value
     * are not picked up by this store.
     */
    private val spStore = SpUtils.CountLimitStore(maxDialogPerCount)

    /**
     * 是否满足引导弹窗的条件
     */
    fun shouldShowPushGuide(): Boolean {
        // Users who already have notifications enabled never see the guide, whatever the counter
        // says.
        if (NotificationStatus.isNotificationEnabled()) return false
        // 当天引导次数已达上限时不再显示
        if (spStore.isExceeded("comment_push_guide_count_per_day")) return false
        return true
    }

    /**
     * 展示引导弹窗
     */
    fun showPushGuide() {
        // 检测是否可以显示引导弹窗
        if (!shouldShowPushGuide()) return
        val params = buildPushGuideParams()
        // The jump is started from the activity that ActivityMonitor reports as currently alive,
        // and the counter is recorded after that call.
        Services.call(PushRouterApi::class.java).handleSchemeJump(
            ActivityMonitor.getCurrentAliveActivity(),
            params
        )

        // 更新当天引导次数
        spStore.record("comment_push_guide_count_per_day")

        LogFacade.warnMessage("cmtPush", "show push guide dialog")
    }

    /**
     * 跳转开启通知半弹框链接参数配置
     */
    private fun buildPushGuideParams(): JSONObject {
        val params = JSONObject()
        params.put("dialogType", "2")
        params.put("pushFrom", "cmt")
        params.put("title", "打开消息通知")
        params.put("message", "开启通知，有人回复评论时第一时间知道")
        return params
    }
}
