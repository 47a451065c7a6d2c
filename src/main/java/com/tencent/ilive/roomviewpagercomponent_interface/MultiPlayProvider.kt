/*
 * Sets out multi-view playback: checking and turning off the mode, switching between stream ids by
 * string, and registering a listener that takes a String.
 */
package com.tencent.ilive.roomviewpagercomponent_interface

/**
 * 多画面播放逻辑提供方接口。
 */
interface MultiPlayProvider {
    fun isMultiPlayActive(): Boolean

    fun disableMultiPlay(): Boolean

    /**
     * 切换播放流。
     */
    fun switchStream(fromStreamId: String, toStreamId: String)

    /**
     * 当前播放流 Id。
     */
    fun getCurrentStreamId(): String

    /**
     * 判断是否为已有播放流。
     */
    fun hasStream(streamId: String): Boolean

    fun setStreamListener(callback: (String) -> Unit)
}
