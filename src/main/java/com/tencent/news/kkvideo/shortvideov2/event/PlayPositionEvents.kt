/*
 * Defines a request and reply pair of event identifiers for reading a player's current position
 * through an event dispatcher. requestPlayPosition sends ID_REQ_PLAY_POS. The component holding
 * the PlayController answers in replyPlayPosition by sending ID_RESULT_PLAY_POS with the position
 * as data, and requestEventResult captures that reply.
 */
package com.tencent.news.kkvideo.shortvideov2.event

import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.dispatcher.ViewGroupDispatcher
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.handy.event.createEvent
import com.tencent.news.handy.event.createEventWithData
import com.tencent.news.kkvideo.shortvideov2.eventdispatcher.requestEventResult
import com.tencent.news.video.PlayController

object PlayPositionEvents {

    /**
     * 接收 [参数]，返回播放位置
     */
    const val ID_REQ_PLAY_POS = "event_id_request_play_pos"

    /**
     * 返回播放位置
     */
    const val ID_RESULT_PLAY_POS = "event_id_result_play_pos"

    /**
     * 处理 [ID_REQ_PLAY_POS] 事件
     */
    @JvmStatic
    fun replyPlayPosition(
            event: HandyEvent<*>,
            dispatcher: EventDispatcher2<*>?,
            player: PlayController?) {
        dispatcher ?: return
        player ?: return

        // Other events are ignored, so this can be called for every incoming event.
        if (event.identifier != ID_REQ_PLAY_POS) {
            return
        }

        val pos = player.currentPosition
        dispatcher.sendEvent(createEventWithData(ID_RESULT_PLAY_POS, pos))
    }

    /**
     * 请求 [ID_REQ_PLAY_POS], 同步阻塞等待返回 [ID_RESULT_PLAY_POS]
     */
    fun requestPlayPosition(eventDispatcher: EventDispatcher2<*>?): Long? {
        // Only a ViewGroupDispatcher is accepted; any other dispatcher, or null, returns null.
        val dispatcher = eventDispatcher as? ViewGroupDispatcher ?: return null
        val result = requestEventResult(dispatcher, createEvent(ID_REQ_PLAY_POS), ID_RESULT_PLAY_POS)
        // Null when no reply was captured or its data is not a Long.
        return result?.data as? Long
    }
}
