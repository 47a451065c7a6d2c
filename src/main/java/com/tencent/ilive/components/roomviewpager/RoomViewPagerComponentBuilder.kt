/*
 * Builds the room view pager component and gives it a callback through which it looks up the video
 * player service when asked, not at build time.
 */
package com.tencent.ilive.components.roomviewpager

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.roomviewpagercomponent.RoomViewPagerComponentImpl
import com.tencent.ilive.roomviewpagercomponent_interface.PlayerServiceProvider
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer

class RoomViewPagerComponentBuilder : BaseComponentBuilder() {
    /**
     * @desc 组件构造函数
     * @return 返回创建的组件实例
     */
    override fun build(): Any {
        return RoomViewPagerComponentImpl().apply {
            setComponentCallback(object : PlayerServiceProvider {
                override fun getPlayerService(): NewsVideoPlayer? {
                    // Resolved from secondService on each call, so it reflects whatever is
                    // registered at lookup time; a null secondService yields null.
                    return secondService?.getService(NewsVideoPlayer::class.java)
                }
            })
        }
    }
}
