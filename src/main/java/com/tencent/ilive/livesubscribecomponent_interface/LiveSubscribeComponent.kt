/*
 * Contract for a UI component that shows a news live room's subscription state: callers feed it
 * room data, a reporting proxy and a login-check hook, and it reports visible counts back through
 * a listener.
 */
package com.tencent.ilive.livesubscribecomponent_interface

import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.uicomponent.UIOuter

interface LiveSubscribeComponent : UIOuter {
    /**
     * 设置新闻直播间订阅信息
     */
    fun setNewsRoomInfo(roomInfo: NewsRoomInfoData?)

    fun setNewsReporter(proxy: AutoReportProxy?)

    fun setLoginGuard(loginGuard: (showDialog: Boolean, argsAction: (Boolean) -> Unit) -> Unit)

    fun setVisibleCountCallback(listener: (Int) -> Unit)

    fun setCommentEnabled(enable: Boolean)
}
