/*
 * Decides whether an article should get a push-feedback entry, and which feedback configuration
 * backs that entry. The static shouldShowFeedback runs its checks in a fixed order: sensitive
 * item, political detail, push channel, a reason list that is not empty, and the switch turned on.
 * It returns false at the first check that fails. It reaches the instance methods through the
 * shared singleton. getFeedbackConfig prefers the detail's config over the item's, and
 * isFeedbackEnabled repeats only the config checks.
 */
package com.tencent.news.ui.view.pushfeedback

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.PushFeedbackConfig
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.AppEnv

/**
 * 推送通知负反馈功能控制规则类
 *
 * 用于判断是否应该在分享菜单中显示"推送反馈"选项
 */
class PushFeedbackRules {

    companion object {

        @JvmStatic
        val instance: PushFeedbackRules = PushFeedbackRules()

        /**
         * 判断是否应该显示推送反馈菜单项
         *
         * @param item 文章数据对象
         * @param detail 文章详情对象 (可选)
         * @param channel 来源 (schemeFrom)
         * @return 是否应该显示推送反馈菜单
         */
        @JvmStatic
        fun shouldShowFeedback(
            item: Item?,
            detail: SimpleNewsDetail?,
            channel: String?
        ): Boolean {
            // 1. 敏感内容不显示
            if (item != null && item.getIsSensitive() == 1) return false

            // 2. 时政稿件不显示
            if (detail != null && detail.politicalOption == 1) return false

            // 3. 只允许 PUSH 渠道
            if (!instance.isPushChannel(channel)) return false

            // 4. 获取反馈配置
            val config = instance.getFeedbackConfig(item, detail)
            // Hides the entry when the chosen config has no reason list, before the switch value
            // is read.
            if (CollectionUtils.isEmpty(config?.push_type_txt)) return false

            // 5. 检查 push_switch_open == 1
            return config != null && config.push_switch_open == 1
        }
    }

    /**
     * In local debug mode every channel passes; otherwise only the exact string "push" matches,
     * and a null channel fails.
     */
    fun isPushChannel(channel: String?): Boolean {
        // 本地调试模式
        if (AppEnv.isLocalDebugMode()) return true
        return "push" == channel
    }

    /**
     * 获取反馈配置
     * 优先从 SimpleNewsDetail 获取，其次从 Item 获取
     */
    fun getFeedbackConfig(item: Item?, detail: SimpleNewsDetail?): PushFeedbackConfig? {
        // 优先从 SimpleNewsDetail 获取
        if (detail != null && detail.feedbackReasons != null) {
            // A detail config wins even if its reason list is empty; the item's config is then
            // never read.
            return detail.feedbackReasons
        }

        // 从 Item 获取
        return if (item != null) item.getFeedbackReasons() else null
    }

    /**
     * 检查是否显示反馈项 (检查功能配置)
     */
    fun isFeedbackEnabled(item: Item?, detail: SimpleNewsDetail?): Boolean {
        // Unlike shouldShowFeedback, this skips the sensitivity, political and channel checks.
        val config = getFeedbackConfig(item, detail)
        if (config == null) return false
        return !CollectionUtils.isEmpty(config.push_type_txt) && config.push_switch_open == 1
    }
}
