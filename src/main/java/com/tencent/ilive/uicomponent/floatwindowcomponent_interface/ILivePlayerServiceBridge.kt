package com.tencent.ilive.uicomponent.floatwindowcomponent_interface

import android.widget.FrameLayout

/**
 * Bridge through which the float window component drives the live player it hosts; every method
 * acts on that one player.
 */
interface ILivePlayerServiceBridge {
    /**
     * to restore page
     */
    fun onRestore(userEnter: Boolean)

    /**
     * 暂停播放
     */
    fun pauseVideo()

    /**
     * 播放
     */
    fun resumeVideo()

    /**
     * @return is error
     */
    fun isError(): Boolean

    /**
     * @return is stop
     */
    fun isStop(): Boolean

    /**
     * @return 是否横屏
     */
    fun isHorizontal(): Boolean

    /**
     * start roomAuth and play
     */
    fun startAuthPlay()

    /**
     * downgradeDefinition
     */
    fun downgradeDefinition()

    /**
     * recoverDefinition
     */
    fun recoverDefinition()

    /**
     * 画中画进入后，记录当前的播放画面状态
     */
    fun onEnterPip()

    /**
     * switch player container
     * @param container new container
     */
    fun switchContainer(container: FrameLayout)

    /**
     * 当float window 消失后
     * @param isClose 是否点击删除按钮
     */
    fun onFloatWindowDismiss(isClose: Boolean)

    /**
     * 当前频道信息，用于上报
     */
    fun reportChannel(): String

    /**
     * 当前频道信息，用于上报
     *
     * @return 任意类型
     */
    fun reportItem(): Any?
}
