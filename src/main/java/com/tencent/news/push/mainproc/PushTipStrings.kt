/*
 * Holds the default prompt titles and messages, indexed 0 for push and 1 for reply, plus the
 * in-memory flag that scheduleShow uses to avoid scheduling twice.
 */
package com.tencent.news.push.mainproc

/**
 * 通知开关提示弹窗的默认文案与调度状态
 */
internal object PushTipStrings {
    private val switchTitles = arrayOf("开启推送通知", "开启回复通知")
    private val switchMessages = arrayOf(
        "第一时间收到最新资讯",
        "第一时间收到评论回复"
    )

    fun getSwitchMessages(): Array<String> {
        // The same array instance is returned on each call.
        return switchMessages
    }

    fun getSwitchTitles(): Array<String> {
        return switchTitles
    }

    /**
     * 推送开关提示弹窗，是否已经调度展示
     */
    private var promptScheduled = false
    fun isPromptScheduled(): Boolean {
        return promptScheduled
    }

    fun setPromptScheduled(promptScheduled: Boolean) {
        PushTipStrings.promptScheduled = promptScheduled
    }
}
