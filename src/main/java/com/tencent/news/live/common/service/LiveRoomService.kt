package com.tencent.news.live.common.service

import android.content.Context
import android.os.Bundle
import com.tencent.ilive.LiveConfig
import com.tencent.news.model.pojo.Item

/**
 * 直播间相关操作服务接口
 */
interface LiveRoomService : SdkTypeProvider {
    /**
     * 初始化直播间服务sdk
     */
    fun init(config: LiveConfig)

    /**
     * 进入直播间
     */
    fun enterRoom(context: Context, roomId: Long, rid: String?, fromTab: String, articleId: String?, item: Item?, bundle: Bundle? = null)
}
