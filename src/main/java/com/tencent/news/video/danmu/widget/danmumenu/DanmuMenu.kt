/*
 * Declares the popup menu for one danmu. Callers bind a DanmuModel2 with setData, then call show
 * with touch coordinates, the container and an optional manager; removeSelf takes a reason string.
 */
package com.tencent.news.video.danmu.widget.danmumenu

import android.content.Context
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.video.danmu.DanmuManager
import com.tencent.news.video.danmu.api.DanmuContainer
import com.tencent.news.video.danmu.model.DanmuModel2

interface DanmuMenu {

    fun getContext(): Context

    fun setData(danmuModel: DanmuModel2)

    fun show(
        touchX: Float, touchY: Float, danmuContainer: DanmuContainer, manager: DanmuManager?
    )

    fun calcWidth(): Int

    fun removeSelf(who: String)

    fun isFullscreenFun(callback: () -> Boolean)

    fun dispatchWriteBackEvent(event: ListWriteBackEvent)
}
