package com.tencent.news.biz_724.api.model

/**
 * 待上报的播放事件记录
 *
 * @param action 事件类型
 * @param info 事件信息
 */
class PlayEventRecord(
    val action: PlayEventAction,
    val info: String?
)
